package cn.belnevio.kill;

import android.app.Notification;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.solratra.base.net.DownloadItem;
import cn.solratra.base.util.LogUtil;
import cn.solratra.base.util.StringUtil;

final class DownloadHandler extends Handler {

	private PageView page;
	private DownloadItem download;

	public DownloadHandler(PageView page, DownloadItem download) {

		this.page = page;
		this.download = download;
	}

	@Override
	public final void handleMessage(Message msg) {

		Notification n = download.getNotification();

		switch (msg.what) {
		case 1:

			LogUtil.debug(AdConfig.logTag, "downHandler DOWNLOAD_INPROCESS");
			Bundle bundle = msg.getData();
			n.contentView.setProgressBar(page.config.getProgressBarId(), 10000, 
					bundle.getInt("downloadedPercent"), false);
			n.contentView.setTextViewText(page.config.getPercentTextId(), 
					String.valueOf(bundle.getInt("downloadedPercent") / 100) + "%");
			page.notificationManager.notify(download.getNotifyId(), n);

			break;

		case 2:
			LogUtil.debug(AdConfig.logTag, "downHandler DOWNLOAD_FAILED");
			n.contentView.setTextViewText(page.config.getAppNameId(), "下载失败！");
			page.notificationManager.notify(download.getNotifyId(), n);
			break;

		case 3:
			// 完成
			LogUtil.debug(AdConfig.logTag, "downHandler DOWNLOAD_FINISHED");
			n.contentView.setProgressBar(page.config.getProgressBarId(), 10000, 
					10000, false);
			n.contentView.setTextViewText(page.config.getPercentTextId(), "100%");
			n.contentView.setTextViewText(page.config.getAppNameId(),
					(StringUtil.isNotEmpty(download.getAppName()) ? new StringBuilder(String.valueOf(download
									.getAppName())).append("下载完成！") : "下载完成！")
					.toString());
			page.notificationManager.notify(download.getNotifyId(), n);

			PackageManager pm;
			if (page.config.getHost() != null) {
				pm = page.config.getHost().getAppPackageManager();
			} else {
				pm = page.appContext.getPackageManager();
			}

			PackageInfo info = pm.getPackageArchiveInfo((new StringBuilder(
					String.valueOf(download.getSavePath())))
					.append(download.getFileName()).toString(), PackageManager.GET_ACTIVITIES);
			String pkgName = "";
			if (info != null) {
				pkgName = info.applicationInfo.packageName;
			}
			if (StringUtil.isNotEmpty(pkgName)) {
				if (!AdConfig.receivers.containsKey(pkgName)) {
					LogUtil.debug(AdConfig.logTag, (new StringBuilder(
							"AdService.myBroadcastReceiverMap has not key : "))
							.append(pkgName).toString());
					page.receiver = new PackageInstallReceiver(pkgName);
					page.filter = new IntentFilter();
					page.filter.addAction("android.intent.action.PACKAGE_ADDED");
					page.filter.addAction("android.intent.action.BATTERY_CHANGED");
					page.filter.addDataScheme("package");
					if (page.config.getHost() != null) {
						page.config.getHost()
								.getApplicationContext()
								.registerReceiver(page.receiver, page.filter);
					} else {
						page.appContext.getApplicationContext()
								.registerReceiver(page.receiver, page.filter);
					}
					LogUtil.debug(AdConfig.logTag, "register myBroadcastReceiver");
					AdConfig.receivers.put(pkgName, page.receiver);
				}
			}

			Uri uri = Uri.fromFile(download.getFile());
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setDataAndType(uri,
					"application/vnd.android.package-archive");
			page.startActivity(intent);

			break;
		}

	}
}
