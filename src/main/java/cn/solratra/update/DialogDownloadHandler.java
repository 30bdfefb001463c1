/*
 * Turns download messages into ProgressDialog updates on the handler's thread: code 1 carries
 * progress in a Bundle, 2 reports failure, and 3 reports completion, which hands the
 * DownloadItem's file to the system package installer.
 */
package cn.solratra.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.solratra.base.net.DownloadItem;
import cn.solratra.base.util.LogUtil;

/**
 * <b>升级下载的处理类DialogDownloadHandler</b><br/>
 * <p>
 * 通过ProgressDialog显示下载进度
 * </p>
 */
final class DialogDownloadHandler extends Handler {

	private final ProgressDialog dialog;
	private final Context context;
	private Bundle data;

	private final DownloadItem task;

	private UpdateManager manager;

	DialogDownloadHandler(UpdateManager manager, ProgressDialog pd,
			DownloadItem task, Context context) {
		super();
		this.manager = manager;
		this.dialog = pd;
		this.task = task;
		this.context = context;
	}

	@Override
	public void handleMessage(Message message) {
		// 接收消息并且去更新UI线程上的控件
		switch (message.what) {
		case 1:
			LogUtil.debug("UpdateLib", "downHandler DOWNLOAD_INPROCESS");
			data = message.getData();
			// The downloadedPercent value is passed through unscaled; completion writes 10000, so
			// progress is expected on a 0–10000 scale.
			dialog.setProgress(data.getInt("downloadedPercent"));
			break;
		case 2:
			LogUtil.debug("UpdateLib", "downHandler DOWNLOAD_FAILED");
			dialog.dismiss();
			Toast.makeText(context, "下载失败！", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			LogUtil.debug("UpdateLib", "downHandler DOWNLOAD_FINISHED");
			dialog.setProgress(10000);
			dialog.setMessage("下载完成！");
			// The installer intent points at the file the DownloadItem wrote; the dialog is
			// dismissed only after that activity has been started.
			Uri uri = Uri.fromFile(task.getFile());
			Intent it = new Intent(Intent.ACTION_VIEW);
			it.setDataAndType(uri, "application/vnd.android.package-archive");
			context.startActivity(it);
			dialog.dismiss();
			break;
		}
	}
}
