package com.alnoren.wxbubble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnoren.wxbubble.config.BubbleStyle;
import com.alnoren.wxbubble.config.RemoteConfig;
import com.alnoren.wxbubble.core.ConfigLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Theme list, preview and beautify. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static final String[] WECHAT_ENTRIES = { "AndroidManifest.xml", "classes.dex", "res/drawable-hdpi/chatfrom_bg_normal.9.png",
			"res/drawable-xhdpi/chatfrom_bg_normal.9.png", "res/drawable-hdpi/chatto_bg_voice_playing.9.png", "res/drawable-hdpi/icon.png" };

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int len; (len = in.read(buffer)) != -1;) {
			out.write(buffer, 0, len);
		}
		return out.toByteArray();
	}

	private static PreviewActivity preview(String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class).putExtra("PREVIEW_THEME", name);
		return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
	}

	@Test
	public void fourteenThemesLoadWithTheirIds() {
		List themes = ConfigLoader.getInstance(RuntimeEnvironment.getApplication()).getItems();
		assertEquals(14, themes.size());
		BubbleStyle last = (BubbleStyle) themes.get(13);
		assertEquals("气泡14", last.getStyleId());
		assertEquals("bubble14_", last.getFileName());
		assertEquals(R.drawable.setting_bubble14, last.getImageResId());
		assertEquals(R.raw.bubble14_chatto_bg_voice_pressed, last.getResourceId("chatto_bg_voice_pressed.9.png"));
		for (Object theme : themes) {
			for (String name : ConfigLoader.themeFileNames) {
				assertNotEquals(0, ((BubbleStyle) theme).getResourceId(name));
			}
		}
	}

	@Test
	public void listShowsSevenRowsAndOpensTappedTheme() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		LinearLayout container = (LinearLayout) activity.findViewById(R.id.container);
		TestSupport.idleUntil(() -> container.getChildCount() == 7 && activity.progressDialog == null);
		container.getChildAt(2).findViewById(R.id.rightButton).performClick();
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(PreviewActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("气泡6", open.getStringExtra("PREVIEW_THEME"));
		assertNull(activity.tipDialog);
	}

	@Test
	public void maintenanceNoticeShownWhenConfigIsZero() throws Exception {
		SplashActivity.config = new RemoteConfig();
		SplashActivity.config.parse(new JSONObject("{\"config\":0}"));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSupport.idleUntil(() -> activity.tipDialog != null);
		assertTrue(activity.tipDialog.isShowing());
		SplashActivity.config = null;
	}

	@Test
	public void previewShowsThemeTextAndBackground() {
		PreviewActivity activity = preview("气泡11");
		assertEquals("设置气泡为气泡11效果", ((TextView) activity.findViewById(R.id.textView3)).getText().toString());
		assertEquals(R.drawable.bubble11_chatfrom_bg_normal, shadowOf(activity.findViewById(R.id.textView5).getBackground()).getCreatedFromResId());
		activity.findViewById(R.id.backButton).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void beautifyWritesThemedWeChatAndOffersInstall() throws Exception {
		File wechat = folder.newFile("weixin.apk");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(wechat))) {
			for (String name : WECHAT_ENTRIES) {
				zip.putNextEntry(new ZipEntry(name));
				zip.write(("original " + name).getBytes());
				zip.closeEntry();
			}
		}
		TestSupport.installWeChat(RuntimeEnvironment.getApplication(), wechat);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PreviewActivity activity = preview("气泡3");
		activity.findViewById(R.id.linearLayout).performClick();
		assertTrue(activity.busy);
		assertTrue(activity.saveDialog.isShowing());
		TestSupport.idleUntil(() -> activity.resultDialog != null);
		assertFalse(activity.busy);
		assertTrue(activity.saved);

		File patched = new File(Environment.getExternalStorageDirectory(), "wxbubble/weixin_bubble.apk");
		Map<String, byte[]> entries = new HashMap<>();
		try (ZipInputStream zip = new ZipInputStream(new java.io.FileInputStream(patched))) {
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				entries.put(entry.getName(), read(zip));
			}
		}
		assertEquals(WECHAT_ENTRIES.length, entries.size());
		byte[] from = read(activity.getResources().openRawResource(R.raw.bubble3_chatfrom_bg_normal));
		byte[] voice = read(activity.getResources().openRawResource(R.raw.bubble3_chatto_bg_voice_playing));
		assertArrayEquals(from, entries.get("res/drawable-hdpi/chatfrom_bg_normal.9.png"));
		assertArrayEquals(from, entries.get("res/drawable-xhdpi/chatfrom_bg_normal.9.png"));
		assertArrayEquals(voice, entries.get("res/drawable-hdpi/chatto_bg_voice_playing.9.png"));
		assertArrayEquals("original classes.dex".getBytes(), entries.get("classes.dex"));
		assertArrayEquals("original res/drawable-hdpi/icon.png".getBytes(), entries.get("res/drawable-hdpi/icon.png"));

		activity.resultDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(patched.getPath(), install.getData().getPath());
	}

	@Test
	public void beautifyFailsWithoutSdCardOrWeChatAndIgnoresTapWhileBusy() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		PreviewActivity activity = preview("气泡1");
		activity.findViewById(R.id.linearLayout).performClick();
		assertEquals("没有SDcard,美化失败。", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.busy);
		assertNull(activity.saveDialog);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		activity.findViewById(R.id.linearLayout).performClick();
		TestSupport.idleUntil(() -> !activity.busy);
		assertEquals("读取微信安装包失败，美化失败。", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.saveDialog.isShowing());
		assertNull(activity.resultDialog);

		// WeChat is installed but its APK can't be read: no broken copy is offered
		TestSupport.installWeChat(RuntimeEnvironment.getApplication(), new File(folder.getRoot(), "missing.apk"));
		ShadowToast.reset();
		activity.findViewById(R.id.linearLayout).performClick();
		TestSupport.idleUntil(() -> !activity.busy);
		assertEquals("读取微信安装包失败，美化失败。", ShadowToast.getTextOfLatestToast());
		assertNull(activity.resultDialog);

		// WeChat's APK is cut short: the copy can't be repacked and none is offered
		ByteArrayOutputStream whole = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(whole)) {
			zip.putNextEntry(new ZipEntry("classes.dex"));
			zip.write(new byte[4096]);
		}
		File cut = folder.newFile("cut.apk");
		java.nio.file.Files.write(cut.toPath(), java.util.Arrays.copyOf(whole.toByteArray(), 50));
		TestSupport.installWeChat(RuntimeEnvironment.getApplication(), cut);
		ShadowToast.reset();
		activity.findViewById(R.id.linearLayout).performClick();
		TestSupport.idleUntil(() -> !activity.busy);
		assertEquals("读取微信安装包失败，美化失败。", ShadowToast.getTextOfLatestToast());
		assertNull(activity.resultDialog);

		// the loading view's animation can be asked to start while it runs
		activity.loadingView.startAnimation();
		activity.loadingView.startAnimation();
		activity.loadingView.stopAnimation();

		activity.busy = true;
		AlertDialog before = activity.saveDialog;
		activity.findViewById(R.id.linearLayout).performClick();
		assertEquals(before, activity.saveDialog);
	}
}
