/*
 * Mirrors download progress in a status-bar notification whose RemoteViews ids come from the
 * UpdateManager. For codes 1 (progress), 2 (failure) and 3 (completion) it edits the
 * notification's content view and posts it again under manager.appId, so each update replaces the
 * same notification. On completion it also launches the package installer for the downloaded file.
 */
package cn.solratra.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.solratra.base.net.DownloadItem;
import cn.solratra.base.util.LogUtil;
import cn.solratra.base.util.StringUtil;
import cn.solratra.update.model.UpdateInfo;

/**
 * <b>升级下载的处理类NotificationDownloadHandler</b><br/>
 * <p>
 * 通过系统通知的方式来进行下载
 * </p>
 */
final class NotificationDownloadHandler extends Handler {

	private final Notification notification;// 通知栏
	private final NotificationManager notificationManager;// 通知栏管理
	private final UpdateInfo updateInfo;// 更新策略信息
	private final DownloadItem task;
	private final Context context;
	private Bundle data;

	private UpdateManager manager;

	NotificationDownloadHandler(UpdateManager manager, Notification downNotifi,
			NotificationManager nm, UpdateInfo updateInfo,
			DownloadItem task, Context context) {
		super();
		this.manager = manager;
		this.notification = downNotifi;
		this.notificationManager = nm;
		this.updateInfo = updateInfo;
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
			// Progress is on a 0–10000 scale, so the bar maximum is 10000 and the percent label
			// divides by 100 with integer truncation: 4567 becomes 45%.
			notification.contentView.setProgressBar(manager.progressId, 10000,
					data.getInt("downloadedPercent"), false);
			notification.contentView.setTextViewText(manager.percentId,
					String.valueOf(data.getInt("downloadedPercent") / 100)
							+ "%");
			// Edits to contentView are not displayed until the notification is posted again.
			notificationManager.notify(manager.appId, notification);
			break;
		case 2:
			LogUtil.debug("UpdateLib", "downHandler DOWNLOAD_FAILED");
			// On failure the app-name slot is reused for the error text, and the progress bar
			// keeps its last value.
			notification.contentView.setTextViewText(manager.appNameId, "下载失败！");
			notificationManager.notify(manager.appId, notification);
			break;
		case 3:
			LogUtil.debug("UpdateLib", "downHandler DOWNLOAD_FINISHED");
			notification.contentView.setProgressBar(manager.progressId, 10000,
					10000, false);
			notification.contentView.setTextViewText(manager.percentId, "100%");
			// When the app name is empty, the bare completion text is shown without a prefix.
			notification.contentView
					.setTextViewText(
							manager.appNameId,
							StringUtil.isNotEmpty(updateInfo.getAppName()) ? updateInfo
									.getAppName()
									+ "下载完成！" : "下载完成！");
			notificationManager.notify(manager.appId, notification);

			Uri uri = Uri.fromFile(task.getFile());
			Intent it = new Intent(Intent.ACTION_VIEW);
			it.setDataAndType(uri, "application/vnd.android.package-archive");
			context.startActivity(it);
			break;
		}
	}
}
