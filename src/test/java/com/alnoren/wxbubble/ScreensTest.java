package com.alnoren.wxbubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.belnevio.kill.PageView;
import cn.solratra.base.ApplicationAppContext;
import com.alnoren.wxbubble.core.CommandResult;
import com.alnoren.wxbubble.core.NetworkState;
import com.alnoren.wxbubble.core.Shell;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Start flow, notice, no-WeChat and settings screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static String clickStart(Activity activity, int buttonId) {
		activity.findViewById(buttonId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertTrue(activity.isFinishing());
		return next.getComponent().getClassName();
	}

	private void installWeChat() throws Exception {
		TestSupport.installWeChat(RuntimeEnvironment.getApplication(), folder.newFile("weixin.apk"));
	}

	@Test
	public void firstStartOpensNoticeAndStoresFlag() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(NoticeActivity.class.getName(), clickStart(splash, R.id.start_btn));
		assertFalse(splash.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("iftuse", true));
	}

	@Test
	public void laterStartGoesToListWithWeChatElseToNoWeChat() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("iftuse", false).commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(DonHaveWXActivity.class.getName(), clickStart(splash, R.id.start_btn));
		installWeChat();
		splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(), clickStart(splash, R.id.start_btn));
	}

	@Test
	public void noticeButtons() throws Exception {
		NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class).setup().get();
		assertEquals(DonHaveWXActivity.class.getName(), clickStart(notice, R.id.okButton));
		installWeChat();
		notice = Robolectric.buildActivity(NoticeActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(), clickStart(notice, R.id.okButton));
		notice = Robolectric.buildActivity(NoticeActivity.class).setup().get();
		notice.findViewById(R.id.laterButton).performClick();
		assertTrue(notice.isFinishing());
	}

	@Test
	public void noWeChatScreenOffersInstallAndSettings() {
		DonHaveWXActivity activity = Robolectric.buildActivity(DonHaveWXActivity.class).setup().get();
		activity.findViewById(R.id.linearLayout).performClick();
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("weixin.qq.com", install.getData().getHost());
		activity.findViewById(R.id.imageButton).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingsButtons() throws Exception {
		((ApplicationAppContext) RuntimeEnvironment.getApplication()).initialize();
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

		activity.findViewById(R.id.first_btn).performClick();
		assertTrue(activity.dialog.isShowing());
		String rootText = ((TextView) activity.dialog.findViewById(android.R.id.message)).getText().toString();
		assertEquals(NetworkState.getInstance().rootAvailable, rootText.startsWith("已获取"));

		ShadowToast.reset();
		activity.findViewById(R.id.second_btn).performClick();
		TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals(NetworkState.getInstance().rootAvailable ? "已获取Root权限" : "获取Root权限失败", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.fifth_btn).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("微信气泡美化"));

		activity.findViewById(R.id.sixth_btn).performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(PageView.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("url").startsWith("http://portal.example/jump.jsp?SID=1001&CID=1&"));

		activity.findViewById(R.id.set_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shellRunsCommands() throws Exception {
		Shell sh = new Shell(NetworkState.getInstance(), "sh");
		CommandResult printed = sh.run("echo out; echo err 1>&2");
		assertEquals(0, printed.exitCode);
		assertEquals("out\n", printed.stdout);
		assertEquals("err\n", printed.stderr);
		assertEquals(3, sh.run("exit 3").exitCode);
		// more error output than the pipe holds, before the command's own output ends
		FutureTask<CommandResult> run = new FutureTask<>(() -> sh.run("yes err | head -n 50000 1>&2; echo done"));
		Thread runner = new Thread(run);
		runner.setDaemon(true);
		runner.start();
		CommandResult noisy = run.get(20, TimeUnit.SECONDS);
		assertEquals("done\n", noisy.stdout);
		assertEquals(200000, noisy.stderr.length());
		CommandResult missing = new Shell(NetworkState.getInstance(), "no-such-shell").run("id");
		assertTrue(missing.exitCode != 0);
		assertTrue(missing.stderr.contains("no-such-shell"));
	}
}
