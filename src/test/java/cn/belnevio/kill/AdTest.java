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
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

	private static final String JUMP_URL = "http://portal.example/jump.jsp?SID=1001&CID=1&platform=Android&osVersion=15&lang=zh&from=2";
	private ApplicationAppContext app;

	@Before
	public void setUp() {
		app = (ApplicationAppContext) RuntimeEnvironment.getApplication();
		app.initialize();
		AdConfig.cachedConfig = new SoftReference(null);
		AdConfig.baseUrl = "https://appstore.example/ad/";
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
		assertEquals(1001, AdConfig.sid);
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
	public void configWithoutIntervalsKeepsThem() throws Exception {
		AdConfig.baseUrl = "http://appconfig.example/";
		AdConfig.configPath = "config/weixin.jsp";
		AdConfig.getInstance().init(app);
		TestSupport.idleUntil(() -> AdConfig.cachedConfig.get() != null);
		assertEquals(15, AdConfig.configInterval);
		assertEquals(300, AdConfig.adTurnInterval);
		assertEquals(300, AdConfig.adListInterval);
	}

	@Test
	public void pageDownloadsApkOnceOffersInstallAndLaunchesItWhenAdded() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AdConfig.getInstance().init(app);
		Intent start = new Intent(app, PageView.class).putExtra("url", JUMP_URL).putExtra("event_id", "hot_open").putExtra("label", "setting");
		PageView page = Robolectric.buildActivity(PageView.class, start).setup().get();
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(JUMP_URL, shadowOf(web).getLastLoadedUrl());

		// an event id handed to the page is reported once
		shadowOf(web).getWebViewClient().onPageStarted(web, "http://portal.example/list.jsp", null);
		shadowOf(web).getWebViewClient().onPageStarted(web, "http://portal.example/list.jsp", null);
		assertEquals(1, ShadowLog.getLogsForTag("MobclickAgent").stream().filter(l -> l.msg.equals("onEvent hot_open.setting")).count());

		// the jump page leads to the hot-apps list, whose first link is the APK to download
		TestSupport.awaitServer();
		URLConnection list = new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
		String html = new String(list.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals("http://appstore.example/ad/list_v2.jsp?sid=1001&cid=1", list.getURL().toString());
		Matcher link = Pattern.compile("href=\"([^\"]*\\.apk[^\"]*)\"").matcher(html);
		assertTrue(link.find());
		String apkUrl = link.group(1);

		int notifyId = PageView.notifyId;
		shadowOf(web).getWebViewClient().onPageStarted(web, apkUrl, null);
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
		assertEquals("气泡助手下载完成！", ((TextView) shown.findViewById(R.id.wap3_adlib_notification_appName)).getText().toString());

		// the same APK url a second time starts nothing
		shadowOf(web).getWebViewClient().onPageStarted(web, apkUrl, null);
		assertEquals(notifyId + 1, PageView.notifyId);

		// the receiver waits for that package only, launches it and goes
		assertTrue(AdConfig.receivers.containsKey("com.example.hotapp"));
		PackageInfo declared = app.getPackageManager().getPackageArchiveInfo(apk.getPath(), PackageManager.GET_ACTIVITIES);
		ComponentName main = new ComponentName(declared.packageName, declared.activities[0].name);
		shadowOf(app.getPackageManager()).addOrUpdateActivity(declared.activities[0]);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main,
				new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.other.app")));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(AdConfig.receivers.containsKey("com.example.hotapp"));
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.hotapp")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
		assertFalse(AdConfig.receivers.containsKey("com.example.hotapp"));
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.hotapp"))).isEmpty());
	}
}
