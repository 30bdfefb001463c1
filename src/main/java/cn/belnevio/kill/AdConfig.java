package cn.belnevio.kill;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.solratra.base.HostContext;
import cn.solratra.base.net.HttpTask;
import cn.solratra.base.net.HttpRequest;
import cn.solratra.base.net.RequestMonitor;
import cn.solratra.base.util.LogUtil;
import cn.solratra.base.util.StringUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Locale;

public final class AdConfig {

	private static AdConfig instance;

	public static String logTag = "AdLib";

	static int sid = 0;

	static int channelId = 0;
	static String imei = "";
	static String imsi = "";
	static String baseUrl = "https://appstore.example/ad/";

	
	static String configPath = "config.jsp";
	static String bannerPath = "banner.jsp";
	static String listPath = "list.jsp";
	
	private static String configQueryFormat = "?imei=%s&imsi=%s&cid=%d&sid=%d";

	private static String fullQueryFormat = "?imei=%s&imsi=%s&cid=%d&sid=%d&device_type=%s&device_name=%s&device_resolution=%s&os_version=%s&country_code=%s&language=%s&app_version=%s&sdk_version=%s&location=%s";

	static String adQueryFormat = "?imei=%s&imsi=%s&cid=%d&sid=%d";
	
	
	static int adTurnInterval = 300;
	static int adListInterval = 300;
	static int configInterval = 15;

	private static String platform = "android";
	private static String deviceModel = "";
	private static String screenResolution = "";
	private static String osVersion = "";
	private static String countryCode = "";
	private static String language = "";
	private static String appVersion = "";
	private static String sdkVersion = "2";
	private static String location = "";

	private static int screenWidth = 0;
	private static int screenHeight = 0;

	private static int bannerType = 1;
	private static int listType = 1;
	private static int emulatorUidDefault = -1;

	private static String htmlHead = "<html><style>body{color:#FFFFFF;padding:0px;margin:0px;}</style><body>";
	private static String htmlTail = "</body></html>";
	private static String prefsName = "Wap3AdLibPrefrences";
	private static String emulatorUidKey = "EMULATOR_UID";

	private HostContext host;
	private boolean initialized = false;

	static SoftReference cachedConfig = new SoftReference(null);
	private static SoftReference cachedList = new SoftReference(null);

	static HashMap receivers = new HashMap();

	private int layoutId = 0;
	private int iconDrawableId = 0;
	private int iconId = 0;
	private int progressBarId = 0;
	private int percentTextId = 0;
	private int appNameId = 0;

	private AdConfig() {

	}

	public static AdConfig getInstance() {

		if (instance == null)
			instance = new AdConfig();

		return instance;
	}

	static void postStatus(Handler handler, int status) {

		Message msg = handler.obtainMessage();
		msg.what = status;
		msg.setData(null);
		handler.sendMessage(msg);
	}

	public final void init(HostContext host) {

		this.host = host;

		if (this.host != null) {
			channelId = this.host.getCid();
			sid = this.host.getSid();
			String packageName = this.host.getApplicationContext().getPackageName();
			PackageManager pm = this.host.getAppPackageManager();
			try {
				PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
				if (packageInfo != null) {
					appVersion = packageInfo.versionName;
				} else {
					LogUtil.error(logTag, "packageInfo is null");
				}

				deviceModel = Build.MODEL;
				osVersion = Build.VERSION.RELEASE;
				countryCode = java.util.Locale.getDefault().getCountry();
				language = java.util.Locale.getDefault().getLanguage();
				TelephonyManager telephonyManager = this.host.getTelephonyManager();
				if (telephonyManager != null) {
					imei = telephonyManager.getDeviceId();
					if (StringUtil.isEmpty(imei)) {
						imei = "";
						LogUtil.error(logTag, "IMEI is null or empty.");
					}

					imsi = telephonyManager.getSubscriberId();
					if (StringUtil.isEmpty(imsi)) {
						imsi = "";
						LogUtil.error(logTag, "IMSI is null or empty.");
					}
				} else {
					LogUtil.error(logTag, "telephonyManager is null");
				}

				DisplayMetrics dm = new DisplayMetrics();
				WindowManager wm = (WindowManager) this.host.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
				if (wm != null) {
					wm.getDefaultDisplay().getMetrics(dm);
					screenWidth = dm.widthPixels;
					screenHeight = dm.heightPixels;
					screenResolution = (new StringBuilder())
							.append(dm.widthPixels).append("x")
							.append(dm.heightPixels).toString();
				} else {
					LogUtil.error(logTag, "WindowManager is null");
				}

				LocationManager locationManager = this.host.getLocationManager();
				if (locationManager != null) {
					Location loc = locationManager
							.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					if (loc != null) {
						location = loc.toString();
					}
				}
			} catch (PackageManager.NameNotFoundException ex) {
				LogUtil.error(logTag, ex.getMessage());
			}
		}

		iconDrawableId = this.host.getApplicationContext().getResources()
				.getIdentifier("wap3_adlib_notification_down", "drawable",
						this.host.getApplicationContext().getPackageName());
		iconId = this.host.getApplicationContext().getResources()
				.getIdentifier("wap3_adlib_notification_icon", "id",
						this.host.getApplicationContext().getPackageName());
		layoutId = this.host.getApplicationContext().getResources()
				.getIdentifier("wap3_adlib_notification_down", "layout",
						this.host.getApplicationContext().getPackageName());
		progressBarId = this.host.getApplicationContext().getResources()
				.getIdentifier("wap3_adlib_notification_pb", "id",
						this.host.getApplicationContext().getPackageName());
		percentTextId = this.host.getApplicationContext().getResources()
				.getIdentifier("wap3_adlib_notification_percentTv", "id",
						this.host.getApplicationContext().getPackageName());
		appNameId = this.host.getApplicationContext().getResources()
				.getIdentifier("wap3_adlib_notification_appName", "id",
						this.host.getApplicationContext().getPackageName());

		LogUtil.debug(
				logTag,
				(new StringBuilder("initView => "))
						.append(layoutId).append("/").append(iconId)
						.append("/").append(iconDrawableId).append("/")
						.append(progressBarId).append("/")
						.append(percentTextId).append("/").append(appNameId)
						.toString());
 
		HttpRequest config = new HttpRequest();
		config.setUrl((new StringBuilder(String.valueOf(baseUrl)))
				.append(configPath)
				.append(String.format(configQueryFormat, imei, imsi, channelId, sid)).toString());
		ConfigHandler confHandler = new ConfigHandler(config);
		HttpTask task = new HttpTask(config, host);
		task.execute();
		RequestMonitor monitor = new RequestMonitor(confHandler, config);
		monitor.start();
	}

    final int getLayoutId() {
    	return layoutId;
    }
	
	final int getDrawableId() {

		return iconDrawableId;
	}

	final int getIconId() {

		return iconId;
	}

	final int getProgressBarId() {

		return progressBarId;
	}

	final int getPercentTextId() {

		return percentTextId;
	}

	final int getAppNameId() {

		return appNameId;
	}

	final HostContext getHost() {

		return host;
	}
}
