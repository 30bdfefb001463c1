package cn.solratra.base;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import cn.solratra.base.util.LogUtil;

/**
 * <b>全局Application</b><br/>
 * <p>
 * 从AndroidManifest.xml的meta-data中读取SID、CID，并提供给各个库使用
 * </p>
 */
public class ApplicationAppContext extends Application implements HostContext {

	private int sid;// 开发者ID
	private int cid;// 渠道号
	private int versionCode;// 版本号

	/**
	 * <p>
	 * 初始化应用信息
	 * </p>
	 */
	public void initialize() {
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			if (metaData != null) {
				sid = metaData.getInt("SID");
				cid = metaData.getInt("CID");
			}
			versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException ex) {
			LogUtil.error("AppContext", ex.getMessage());
		}
	}

	@Override
	public int getSid() {
		return sid;
	}

	@Override
	public int getCid() {
		return cid;
	}

	@Override
	public int getVersionCode() {
		return versionCode;
	}

	@Override
	public NotificationManager getNotificationManager() {
		return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public PackageManager getAppPackageManager() {
		return getPackageManager();
	}

	@Override
	public TelephonyManager getTelephonyManager() {
		return (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	}

	@Override
	public LocationManager getLocationManager() {
		return (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	}
}
