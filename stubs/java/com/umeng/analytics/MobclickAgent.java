package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's analytics agent (MobclickAgent), whose tracking service is not rebuilt.
 * It only writes each call to the log under the tag "MobclickAgent".
 */
public final class MobclickAgent {

	public static void onResume(Context context) {
		Log.i("MobclickAgent", "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i("MobclickAgent", "onPause " + context.getClass().getSimpleName());
	}

	public static void onError(Context context) {
		Log.i("MobclickAgent", "onError " + context.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String event, String label) {
		Log.i("MobclickAgent", "onEvent " + event + "." + label);
	}
}
