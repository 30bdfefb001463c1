package com.alnoren.wxbubble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;

import cn.solratra.base.ApplicationAppContext;
import cn.solratra.base.util.FeatureSwitch;
import cn.solratra.update.UpdateManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The update check against the stand-in server: one app record a branch (stubs/server/data.properties). */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	private static final String URL = "https://updates.example/update/";
	private ApplicationAppContext app;
	private Activity activity;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app = (ApplicationAppContext) RuntimeEnvironment.getApplication();
		app.initialize();
		activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	private void check(int appId, String url) {
		UpdateManager.getInstance().init(app, appId, app.getCid(), url);
		UpdateManager.getInstance().checkUpdate(activity, true);
	}

	private Intent awaitInstall() throws Exception {
		TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(Files.readAllBytes(Paths.get("target/hotapp.apk")), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		return install;
	}

	@Test
	public void manualCheckWithOlderVersionDownloadsAndInstalls() throws Exception {
		UpdateManager.getInstance().init(app, app.getSid(), app.getCid(), URL);
		activity.findViewById(R.id.third_btn).performClick();
		TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本2.0，是否升级？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(awaitInstall().getData().getPath().endsWith("/wxbubble/update/wxbubble.apk"));
		assertEquals(1, shadowOf(app.getNotificationManager()).getAllNotifications().size());
	}

	@Test
	public void upToDateShowsServerMessage() throws Exception {
		check(9999, URL);
		TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void forceUpdateCannotBeCancelledAndShowsProgress() throws Exception {
		check(1002, URL);
		TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(shadowOf(dialog).isCancelable());
		assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		awaitInstall();
		assertEquals(10000, progress.getProgress());
		assertFalse(progress.isShowing());
	}

	@Test
	public void laterCheckFollowsTheServersCurrentUpdateType() throws Exception {
		check(1001, URL);
		TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog select = ShadowAlertDialog.getLatestAlertDialog();
		select.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// the server now answers this app with a forced update
		Field appId = UpdateManager.class.getDeclaredField("appId");
		appId.setAccessible(true);
		appId.setInt(UpdateManager.getInstance(), 1002);
		UpdateManager.getInstance().checkUpdate(activity, true);
		TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != select);
		assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
	}

	@Test
	public void downloadCutMidwayIsReportedAndLeavesNoFile() throws Exception {
		check(1004, URL);
		TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		TestSupport.idleUntil(() -> !progress.isShowing());
		assertEquals("下载失败！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "wxbubble/update/broken.apk").exists());
	}

	@Test
	public void autoUpdateDownloadsAtOnce() throws Exception {
		check(1003, URL);
		assertTrue(awaitInstall().getData().getPath().endsWith("auto.apk"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void failedRequestShowsNothing() throws Exception {
		FeatureSwitch.setEnabled(true);
		check(1001, "http://appconfig.example/missing/");
		TestSupport.idleUntil(() -> ShadowLog.getLogsForTag("UpdateLib").size() > 0);
		assertEquals("get strategy json finished", ShadowLog.getLogsForTag("UpdateLib").get(0).msg);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void bodyThatIsNotJsonShowsNothing() throws Exception {
		FeatureSwitch.setEnabled(false);
		check(1001, "https://updates.example/update/wxbubble.apk");
		TestSupport.idleUntil(() -> ShadowLog.getLogsForTag("UpdateLib").size() > 0);
		assertEquals(android.util.Log.ERROR, ShadowLog.getLogsForTag("UpdateLib").get(0).type);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
