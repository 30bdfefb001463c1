package cn.solratra.base;

import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

/**
 * <b>宿主应用的上下文</b><br/>
 * <p>
 * 广告库通过该接口读取设备信息
 * </p>
 */
public interface HostContext extends BaseSettings {

	public PackageManager getAppPackageManager();

	public TelephonyManager getTelephonyManager();

	public LocationManager getLocationManager();
}
