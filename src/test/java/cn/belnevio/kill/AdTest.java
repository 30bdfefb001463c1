package cn.belnevio.kill;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.solratra.base.ApplicationAppContext;
import com.alnoren.wxbubble.R;
import com.alnoren.wxbubble.SplashActivity;
import com.alnoren.wxbubble.TestSupport;

import java.io.File;
import java.lang.ref.SoftReference;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The ad SDK: ad config and the hot-apps page with its downloads. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {

	private static final String APK_URL = "http://appstore.example/ad/apps/hotapp.apk?adid=7&appname=HotApp";
	private ApplicationAppContext app;

	@Before
	public void setUp() {
		app = (ApplicationAppContext) RuntimeEnvironment.getApplication();
		app.initialize();
		AdConfig.cachedConfig = new SoftReference(null);
		AdConfig.configPath = "config.jsp";
		AdConfig.bannerPath = "banner.jsp";
		AdConfig.listPath = "list.jsp";
		AdConfig.configInterval = 15;
		AdConfig.adTurnInterval = 300;
		AdConfig.adListInterval = 300;
		AdConfig.receivers.clear();
		PageView.urlSet.clear();
	}

	@Test
	public void splashLoadsAdConfig() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).setup();
		TestSupport.idleUntil(() -> AdConfig.listPath.equals("list_v2.jsp"));
		assertEquals("config.jsp", AdConfig.configPath);
		assertEquals("banner_v2.jsp", AdConfig.bannerPath);
		assertEquals(30, AdConfig.configInterval);
		assertEquals(120, AdConfig.adTurnInterval);
		assertEquals(600, AdConfig.adListInterval);
		assertEquals(1001, AdConfig.sessionId);
		assertEquals(1, AdConfig.channelId);
	}

	@Test
	public void configThatIsNotJsonChangesNothing() throws Exception {
		AdConfig.configPath = "apps/config.apk";
		AdConfig.getInstance().init(app);
		TestSupport.idleUntil(() -> AdConfig.cachedConfig.get() != null);
		assertEquals("list.jsp", AdConfig.listPath);
		assertEquals(15, AdConfig.configInterval);
		assertEquals(300, AdConfig.adTurnInterval);
	}

	@Test
	public void pageDownloadsApkOnceOffersInstallAndLaunchesItWhenAdded() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AdConfig.getInstance().init(app);
		Intent start = new Intent(app, PageView.class).putExtra("url", "http://portal.example/jump.jsp").putExtra("event_id", "hot_open").putExtra("label", "setting");
		PageView page = Robolectric.buildActivity(PageView.class, start).setup().get();
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://portal.example/jump.jsp", shadowOf(web).getLastLoadedUrl());

		// an event id handed to the page is reported once
		shadowOf(web).getWebViewClient().onPageStarted(web, "http://portal.example/list.jsp", null);
		shadowOf(web).getWebViewClient().onPageStarted(web, "http://portal.example/list.jsp", null);
		assertEquals(1, ShadowLog.getLogsForTag("MobclickAgent").stream().filter(l -> l.msg.equals("onEvent hot_open.setting")).count());

		int notifyId = PageView.notifyId;
		shadowOf(web).getWebViewClient().onPageStarted(web, APK_URL, null);
		TestSupport.idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
		Intent install = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(Environment.getExternalStorageDirectory(), "wap3/hotapp.apk");
		assertEquals(apk.getCanonicalPath(), install.getData().getPath());
		assertArrayEquals(Files.readAllBytes(Paths.get("target/hotapp.apk")), Files.readAllBytes(apk.toPath()));
		Notification notification = shadowOf(app.getNotificationManager()).getNotification(notifyId);
		FrameLayout parent = new FrameLayout(app);
		ViewGroup shown = (ViewGroup) notification.contentView.apply(app, parent);
		assertEquals("100%", ((TextView) shown.findViewById(R.id.wap3_adlib_notification_percentTv)).getText().toString());
		assertEquals("HotApp下载完成！", ((TextView) shown.findViewById(R.id.wap3_adlib_notification_appName)).getText().toString());

		// the same APK url a second time starts nothing
		shadowOf(web).getWebViewClient().onPageStarted(web, APK_URL, null);
		assertEquals(notifyId + 1, PageView.notifyId);

		// the receiver waits for that package only, launches it and goes
		assertTrue(AdConfig.receivers.containsKey("com.example.hotapp"));
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.example.hotapp", "com.example.hotapp.Main"));
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.example.hotapp", "com.example.hotapp.Main"),
				new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.other.app")));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(AdConfig.receivers.containsKey("com.example.hotapp"));
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.hotapp")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("com.example.hotapp", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
		assertFalse(AdConfig.receivers.containsKey("com.example.hotapp"));
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.hotapp"))).isEmpty());
	}
}
