/*
 * Handles the confirm button of a forced-update dialog. It asks UpdateManager to download in mode
 * 2, which shows a non-cancelable progress dialog on the stored context, and then dismisses the
 * clicked dialog.
 */
package cn.solratra.update;

import android.content.Context;
import android.content.DialogInterface;

import cn.solratra.update.model.UpdateInfo;

/**
 * <b>强制更新的确定响应事件</b><br/>
 * <p>
 * 强制更新就直接启动下载
 * </p>
 */
final class ForceUpdateListener implements DialogInterface.OnClickListener {

	private final UpdateInfo updateInfo;
	private final Context context;

	private UpdateManager manager;

	ForceUpdateListener(UpdateManager manager, final Context context,
			UpdateInfo updateInfo) {
		this.manager = manager;
		this.context = context;
		this.updateInfo = updateInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		manager.startDownload(context, updateInfo, 2);
		dialog.dismiss();
	}

}
