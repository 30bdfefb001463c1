/*
 * A lazily created singleton that checks a remote update strategy and downloads the update. init
 * must run first: it stores the settings, IDs and strategy URL, and looks up the notification
 * layout and view IDs by resource name. checkUpdate builds a query URL, runs an HttpTask, and
 * starts a RequestMonitor that reports to a StrategyHandler. startDownload, which the dialog
 * listeners call, runs a DownloadTask and starts a DownloadMonitor that reports to a notification
 * or dialog handler. Each call replaces the stored handler, so only the latest check or download
 * is referenced here.
 */
package cn.solratra.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.widget.RemoteViews;
import android.widget.Toast;

import cn.solratra.base.BaseSettings;
import cn.solratra.base.net.DownloadItem;
import cn.solratra.base.net.DownloadMonitor;
import cn.solratra.base.net.DownloadTask;
import cn.solratra.base.net.HttpRequest;
import cn.solratra.base.net.HttpTask;
import cn.solratra.base.net.RequestMonitor;
import cn.solratra.base.util.LogUtil;
import cn.solratra.base.util.StringUtil;
import cn.solratra.update.model.UpdateInfo;

import java.io.IOException;

/**
 * 
 * <b>自动更新部分实现类</b><br/>
 * <p>
 * 具体实现流程如下：<br/>
 * 1、通过 {@link UpdateManager#init(BaseSettings, int, int, String)}
 * 方法来初始化<br/>
 * 2、通过 {@link UpdateManager#checkUpdate(Context, boolean)}方法检查更新<br/>
 * </p>
 */
public final class UpdateManager {

	/**
	 * Created on the first getInstance call and then reused for later calls.
	 */
	private static UpdateManager instance = null;

	/**
	 * Also used as the notification id in startDownload, so each new notification-mode download
	 * replaces the previous one.
	 */
	int appId;// 开发者ID
	private int channelId;// 渠道号
	int updateType;// 升级方式
	private int versionCode; // 版本号
	private String serverUrl;// 更新策略URL

	/**
	 * This and the IDs below are resolved by name in init. Android's getIdentifier returns 0 when
	 * the resource does not exist, and 0 is also the value before init runs.
	 */
	private int layoutId;// 通知栏LayoutId
	private int iconId;// 通知栏图标Id
	int progressId;// 通知栏进度条Id
	int percentId;// 通知栏下载百分比Id
	int appNameId;// 通知栏下载的程序名称Id

	private Handler strategyHandler;
	private Handler downloadHandler;

	BaseSettings settings;

	/**
	 * Leaves settings null. init must run before checkUpdate or startDownload, because both read
	 * settings.
	 */
	private UpdateManager() {
		appId = 0;
		channelId = 0;
		versionCode = 0;
		serverUrl = "";
		layoutId = 0;
		iconId = 0;
		progressId = 0;
		percentId = 0;
		appNameId = 0;
	}

	public static UpdateManager getInstance() {
		if (instance == null) {
			instance = new UpdateManager();
		}
		return instance;
	}

	/**
	 * <p>
	 * 下载应用程序
	 * </p>
	 * 
	 * @param context
	 *            由于升级使用的是AlertDailog，如果传入的上下文是ApplicationContext，那么AlertDailog将无法弹出
	 * @param updateInfo
	 *            更新策略信息类
	 */
	final void startDownload(final Context context, UpdateInfo updateInfo,
			int downType) {
		NotificationManager nm = settings.getNotificationManager();
		String path = "";
		// The directory is the canonical external storage path with the save path appended. For
		// example, "/sdcard" plus "/apps/" gives "/sdcard/apps/". On IOException the path stays ""
		// and the download item is still built with it.
		try {
			path = Environment.getExternalStorageDirectory()
					.getCanonicalPath() + updateInfo.getSavePath();
		} catch (IOException ex) {
			LogUtil.error("UpdateLib", ex.getMessage());
		}
		final DownloadItem task = new DownloadItem(updateInfo.getUrl(), path,
				updateInfo.getFileName());
		// Mode 1 reports progress in a notification and mode 2 in a blocking dialog. The listener
		// classes pass exactly these two values.
		if (downType == 1) {
			Notification downNotifi = new Notification(
					android.R.drawable.stat_sys_download, "正在下载，请稍后...",
					System.currentTimeMillis());
			downNotifi.contentView = new RemoteViews(context.getPackageName(),
					layoutId);
			// The bar runs from 0 to 10000, the same scale as the dialog's max in mode 2.
			downNotifi.contentView.setProgressBar(progressId, 10000, 0, false);
			downNotifi.contentView.setTextViewText(percentId, "0%");
			// Falls back to a generic "downloading" label when the update has no app name.
			downNotifi.contentView
					.setTextViewText(
							appNameId,
							StringUtil.isNotEmpty(updateInfo.getAppName()) ? updateInfo
									.getAppName()
									: "下载中...");
			downNotifi.contentView.setImageViewResource(iconId,
					android.R.drawable.stat_sys_download);
			// FLAG_AUTO_CANCEL makes a tap on the notification remove it.
			downNotifi.flags |= Notification.FLAG_AUTO_CANCEL;
			// The intent targets the caller's own class with SINGLE_TOP, so an existing instance
			// of that activity on top of the stack is reused rather than stacked again.
			Intent completingIntent = new Intent(context, context.getClass());
			completingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			downNotifi.contentIntent = PendingIntent.getActivity(context, 0,
					completingIntent, 0);

			// The handler is created before the download starts so the monitor has a target from
			// its first report.
			downloadHandler = new NotificationDownloadHandler(this, downNotifi,
					nm, updateInfo, task, context);

			nm.notify(appId, downNotifi);

			// Uses the application context so the toast does not depend on the caller's context.
			Toast.makeText(settings.getApplicationContext(),
					updateInfo.getMessage(), Toast.LENGTH_SHORT).show();
		} else if (downType == 2) {
			ProgressDialog progressDialog = new ProgressDialog(context);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setTitle(updateInfo.getAppName());
			progressDialog.setIcon(android.R.drawable.stat_sys_download);
			progressDialog.setMessage("下载中...");
			progressDialog.setMax(10000);
			progressDialog.setProgress(0);
			progressDialog.setIndeterminate(false);
			// Not cancelable, so back cannot close it while a forced update downloads.
			progressDialog.setCancelable(false);
			progressDialog.show();

			downloadHandler = new DialogDownloadHandler(this, progressDialog,
					task, context);
		}
		// The DownloadMonitor is given the same DownloadItem as the task, so the two share one
		// view of the download state.
		DownloadTask downTask = new DownloadTask(task, settings);
		downTask.execute();
		DownloadMonitor infoTask = new DownloadMonitor(downloadHandler, task);
		infoTask.start();
	}

	/**
	 * <p>
	 * 检查是否有升级信息提示,并弹出更新提示框
	 * </p>
	 * 
	 * @param context
	 *            由于升级使用的是AlertDailog，如果传入的上下文是ApplicationContext，那么AlertDailog将无法弹出
	 * @param isShowToast
	 *            if you want to show Toast
	 */
	public void checkUpdate(Context context, boolean isShowToast) {
		UpdateInfo updateInfo = new UpdateInfo();
		HttpRequest request = new HttpRequest();
		// 获取远程地址参数，组装URL
		String url = serverUrl + "?sid=" + appId + "&cid=" + channelId
				+ "&vCode=" + versionCode;
		// With appId 5, channelId 2 and versionCode 12, the URL becomes serverUrl +
		// "?sid=5&cid=2&vCode=12". serverUrl must therefore not already contain a query string.
		request.setUrl(url);

		// The handler is built before the request runs so the monitor has a target. It keeps the
		// context for the update dialog and the toast flag.
		strategyHandler = new StrategyHandler(this, request, updateInfo,
				context, isShowToast);

		HttpTask infoTask = new HttpTask(request, settings);
		infoTask.execute();
		RequestMonitor task = new RequestMonitor(strategyHandler, request);
		task.start();
	}

	/**
	 * <p>
	 * 初始化
	 * </p>
	 * 
	 * @param settings
	 *            基本配置
	 * @param appId
	 *            应用开发者ID
	 * @param channelId
	 *            应用渠道ID
	 * @param url
	 *            远程的升级策略地址
	 */
	public void init(BaseSettings settings, int appId, int channelId,
			String url) {
		// init can be called again to reconfigure. When settings is null, versionCode and the
		// resource IDs keep their previous values.
		this.settings = settings;
		this.appId = appId;
		this.channelId = channelId;
		this.serverUrl = url;
		this.updateType = 0;
		if (this.settings != null) {
			// This value becomes the vCode parameter, presumably so the server can compare it with
			// the latest version.
			this.versionCode = this.settings.getVersionCode();
			// Looks up the resource in the application's own package. If the layout is missing,
			// layoutId becomes 0.
			layoutId = this.settings
					.getApplicationContext()
					.getResources()
					.getIdentifier("updatelib_notification_down", "layout",
							this.settings.getApplicationContext()
									.getPackageName());
			progressId = this.settings
					.getApplicationContext()
					.getResources()
					.getIdentifier("updatelib_notification_pb", "id",
							this.settings.getApplicationContext()
									.getPackageName());
			percentId = this.settings
					.getApplicationContext()
					.getResources()
					.getIdentifier("updatelib_notification_percentTv", "id",
							this.settings.getApplicationContext()
									.getPackageName());
			appNameId = this.settings
					.getApplicationContext()
					.getResources()
					.getIdentifier("updatelib_notification_appName", "id",
							this.settings.getApplicationContext()
									.getPackageName());
			iconId = this.settings.getApplicationContext().getResources()
					.getIdentifier("updatelib_notification_iconview", "id",
							this.settings.getApplicationContext().getPackageName());
		}
	}

}
