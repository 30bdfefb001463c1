package com.alnoren.wxbubble;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.io.File;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Callable;

/** Waits for the stand-in server and for work that the app hands to other threads. */
public final class TestSupport {

	/** Runs the main looper until the condition holds (at most 20 s); waits for the stand-in server first. */
	public static void idleUntil(Callable<Boolean> condition) throws Exception {
		awaitServer();
		long end = System.currentTimeMillis() + 20000L;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("condition not reached in 20 s");
			}
			Thread.sleep(50L);
		}
	}

	/** The device's part: WeChat installed from the given APK file. */
	public static void installWeChat(Context context, File apk) {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.tencent.mm";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = "com.tencent.mm";
		info.applicationInfo.sourceDir = apk.getAbsolutePath();
		shadowOf(context.getPackageManager()).installPackage(info);
	}

	private static boolean serverUp;

	/** The build starts the stand-in server just before the tests: wait until it listens. */
	public static void awaitServer() throws Exception {
		long end = System.currentTimeMillis() + 30000L;
		while (!serverUp) {
			try (Socket http = new Socket(); Socket https = new Socket()) {
				http.connect(new InetSocketAddress("127.0.0.1", 80), 1000);
				https.connect(new InetSocketAddress("127.0.0.1", 443), 1000);
				serverUp = true;
			} catch (Exception e) {
				if (System.currentTimeMillis() > end) {
					throw e;
				}
				Thread.sleep(200L);
			}
		}
	}
}
