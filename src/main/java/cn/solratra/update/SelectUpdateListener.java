/*
 * Handles the confirm button of an optional-update dialog. It asks UpdateManager to download in
 * mode 1, which tracks progress in a status-bar notification and shows a toast, and then dismisses
 * the clicked dialog.
 */
package cn.solratra.update;

import android.content.Context;
import android.content.DialogInterface;

import cn.solratra.update.model.UpdateInfo;

/**
 * <b>选择更新的确定事件响应</b><br/>
 * <p>
 * 选择更新就直接启动下载
 * </p>
 */
final class SelectUpdateListener implements DialogInterface.OnClickListener {

	private final UpdateInfo updateInfo;
	private final Context context;

	private UpdateManager manager;

	SelectUpdateListener(UpdateManager manager, final Context context,
			UpdateInfo updateInfo) {
		this.manager = manager;
		this.context = context;
		this.updateInfo = updateInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		manager.startDownload(context, updateInfo, 1);
		dialog.dismiss();
	}

}
