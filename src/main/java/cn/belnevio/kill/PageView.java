package cn.belnevio.kill;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RemoteViews;
import android.widget.Toast;

import cn.solratra.base.HostContext;
import cn.solratra.base.net.DownloadItem;
import cn.solratra.base.net.DownloadTask;
import cn.solratra.base.net.DownloadMonitor;
import cn.solratra.base.net.NetworkUtil;
import cn.solratra.base.util.LogUtil;
import cn.solratra.base.util.StringUtil;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Set;

public class PageView extends Activity {

	private static int unusedCounter = 1;
	private static int defaultFrom = 2;
	static int notifyId = 100;
	static Set urlSet = new HashSet();

	String appName;

	private String currentUrl;

	private int from = defaultFrom;

	private WebView webView;

	AdConfig config;

	Context appContext;

	HostContext hostContext;

	IntentFilter filter;

	PackageInstallReceiver receiver;

	String eventId;

	NotificationManager notificationManager;

	ProgressDialog loadingDialog;

	String label = "";

	public static void launch(Context context, String url) {

		if (context != null && !StringUtil.isEmpty(url)) {
			urlSet.clear();
			Intent intent = new Intent(context, PageView.class);
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			if (StringUtil.isNotEmpty(null)) {
				bundle.putString("event_id", null);
				bundle.putString("label", "");
			}
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
	}

	// Starts downloading the package behind the given url and shows its progress as a notification
	static void startDownload(PageView view, String url) {

		DownloadItem item = new DownloadItem();
		item.setUrl(url);
		int queryIndex = url.lastIndexOf("?");
		if (queryIndex >= 0) {
			item.setFileName(url.substring(url.lastIndexOf("/") + 1, queryIndex));
		} else {
			item.setFileName(url.substring(url.lastIndexOf("/") + 1));
		}
		int adIdIndex = url.indexOf("adid=");
		if (adIdIndex >= 0) {
			adIdIndex += 5;
			String adId = url.substring(adIdIndex);
			int endIndex = adId.indexOf("&");
			if (endIndex > 0) {
				adId = adId.substring(0, endIndex);
			}
			try {
				item.setAdId(Integer.parseInt(adId));
			} catch (NumberFormatException e) {
			}
			LogUtil.debug(AdConfig.logTag, "adid=" + adId);
		}
		MobclickAgent.onEvent(view.appContext, "downEssentialSoft",
				String.valueOf(item.getAdId()));
		LogUtil.debug("youmeng", "MobclickAgent.onEvent : downEssentialSoft."
				+ item.getAdId());
		if (StringUtil.isEmpty(view.appName)) {
			int nameIndex = url.indexOf("appname=");
			if (nameIndex >= 0) {
				nameIndex += 8;
				String name = url.substring(nameIndex);
				int endIndex = name.indexOf("&");
				item.setAppName(URLDecoder.decode(endIndex > 0 ? name
						.substring(0, endIndex) : name));
			}
		} else {
			item.setAppName(view.appName);
		}
		LogUtil.debug(AdConfig.logTag, "appName=" + item.getAppName());
		try {
			item.setSavePath(Environment.getExternalStorageDirectory()
					.getCanonicalPath() + "/wap3/");
			item.prepareSavePath();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (view.config.getHost() != null) {
			view.notificationManager = view.config.getHost()
					.getNotificationManager();
		}
		if (view.notificationManager == null) {
			view.notificationManager = (NotificationManager) view
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		LogUtil.debug(AdConfig.logTag, "notificationManager : "
				+ view.notificationManager);
		LogUtil.debug(AdConfig.logTag, "PageView => "
				+ view.config.getLayoutId() + "/" + view.config.getIconId()
				+ "/" + view.config.getDrawableId() + "/"
				+ view.config.getProgressBarId() + "/"
				+ view.config.getPercentTextId() + "/"
				+ view.config.getAppNameId());
		Notification notification = new Notification(
				view.config.getDrawableId(), "正在下载，请稍后...",
				System.currentTimeMillis());
		notification.contentView = new RemoteViews(
				view.appContext.getPackageName(), view.config.getLayoutId());
		notification.contentView.setProgressBar(
				view.config.getProgressBarId(), 10000, 0, false);
		notification.contentView.setTextViewText(
				view.config.getPercentTextId(), "0%");
		notification.contentView.setTextViewText(view.config.getAppNameId(),
				StringUtil.isNotEmpty(item.getAppName()) ? item.getAppName()
						: "下载中...");
		notification.contentView.setImageViewResource(view.config.getIconId(),
				view.config.getDrawableId());
		Intent intent = new Intent(view, PageView.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", AdConfig.baseUrl
				+ AdConfig.listPath
				+ String.format(AdConfig.adQueryFormat, AdConfig.imei,
						AdConfig.imsi, AdConfig.channelId, AdConfig.sid));
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		notification.contentIntent = PendingIntent.getActivity(view, 0, intent, 0);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		item.setNotification(notification);
		item.setNotifyId(notifyId);
		DownloadHandler handler = new DownloadHandler(view, item);
		new DownloadTask(item, view.hostContext).execute(new Integer[0]);
		new DownloadMonitor(handler, item).start();
		LogUtil.info(AdConfig.logTag, "开始下载 => " + item.getUrl());
		view.notificationManager.notify(notifyId, notification);
		notifyId++;
		Toast.makeText(view, "正在下载，请稍后...", Toast.LENGTH_SHORT).show();
	}

	static void clearEventId(PageView view) {

		view.eventId = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		LogUtil.debug(AdConfig.logTag, "PageView => onCreate");
		super.onCreate(savedInstanceState);
		config = AdConfig.getInstance();
		hostContext = config.getHost();
		if (hostContext != null)
			appContext = hostContext.getApplicationContext();
		else
			appContext = this;

		webView = new WebView(this);
		webView.setWebViewClient(new PageWebClient(this));
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptEnabled(true);
		if (NetworkUtil.getNetworkType(hostContext) == 3) {
			webView.setHttpAuthUsernamePassword("10.0.0.172", "", "", "");
		}
		setContentView(webView);
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage("载入中，请稍候...");
		loadingDialog.setCancelable(true);
	}

	@Override
	protected void onDestroy() {

		LogUtil.debug(AdConfig.logTag, "PageView => onDestroy");
		super.onDestroy();
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	protected void onPause() {

		LogUtil.debug(AdConfig.logTag, "PageView => onPause");
		super.onPause();
	}

	@Override
	protected void onResume() {

		LogUtil.debug(AdConfig.logTag, "PageView => onResume");
		super.onResume();
		if (NetworkUtil.getNetworkType(hostContext) == 3)
			WebView.enablePlatformNotifications();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String url = bundle.getString("url");
			LogUtil.debug(AdConfig.logTag, (new StringBuilder(
					"PageView => bundle is not null, url is ")).append(url)
					.append(" / current is ").append(currentUrl).toString());
			eventId = bundle.getString("event_id");
			label = bundle.getString("label");
			if (label == null)
				label = "";
			if (url != null) {
				webView.loadUrl(url);
				currentUrl = url;
				LogUtil.debug(AdConfig.logTag, (new StringBuilder(
						"PageView => set current to ")).append(url).toString());
			} else if (StringUtil.isNotEmpty(currentUrl)) {
				webView.loadUrl(currentUrl);
			}
			appName = bundle.getString("appName");
			from = bundle.getInt("from", defaultFrom);
			if (from == defaultFrom)
				setTitle("热门应用");
			else
				setTitle("广告展示");
		} else {
			LogUtil.info(AdConfig.logTag, (new StringBuilder(
					"PageView => bundle is null, current is ")).append(
					currentUrl).toString());
			appName = "";
			eventId = null;
			label = "";
			if (StringUtil.isNotEmpty(currentUrl))
				webView.loadUrl(currentUrl);
		}
	}

	@Override
	protected void onStop() {

		LogUtil.debug(AdConfig.logTag, "PageView => onStop");
		if (NetworkUtil.getNetworkType(hostContext) == 3)
			WebView.disablePlatformNotifications();
		super.onStop();
	}
}
