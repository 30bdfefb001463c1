package cn.solratra.base.util;

import android.util.Log;

/**
 * <b>日志工具</b><br/>
 * <p>
 * 调试日志由{@link FeatureSwitch}控制
 * </p>
 */
public final class LogUtil {

	public static void debug(String tag, String message) {
		if (FeatureSwitch.isEnabled()) {
			Log.d(tag, String.valueOf(message));
		}
	}

	public static void log(String tag, String message) {
		debug(tag, message);
	}

	public static void info(String tag, String message) {
		Log.i(tag, String.valueOf(message));
	}

	public static void error(String tag, String message) {
		Log.e(tag, String.valueOf(message));
	}
}
