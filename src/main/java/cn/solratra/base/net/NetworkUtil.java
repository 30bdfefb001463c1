package cn.solratra.base.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.solratra.base.BaseSettings;

/**
 * <b>网络类型</b><br/>
 * <p>
 * 0：无网络，1：WIFI，2：移动网络，3：WAP接入点
 * </p>
 */
public final class NetworkUtil {

	public static int getNetworkType(BaseSettings host) {
		if (host == null) {
			return 0;
		}
		ConnectivityManager cm = (ConnectivityManager) host.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 1;
		}
		String apn = info.getExtraInfo();
		return apn != null && apn.toLowerCase().indexOf("wap") >= 0 ? 3 : 2;
	}
}
