package com.alnoren.wxbubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dramenia.model.FeedbackGroup;
import com.dramenia.model.SendState;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback from the settings screen to the stand-in server, and the conversation order. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	private static List<Intent> send(String text) {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		activity.findViewById(R.id.fourth_btn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
	}

	private static JSONObject stored() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Object value = app.getSharedPreferences("feedback", Context.MODE_PRIVATE).getAll().values().stream()
				.filter(v -> ((String) v).startsWith("{")).findFirst().get();
		return new JSONObject((String) value);
	}

	@Test
	public void typedFeedbackArrivesAndIsStoredAsSent() throws Exception {
		List<Intent> broadcasts = send("气泡很好看");
		TestSupport.idleUntil(() -> !broadcasts.isEmpty());
		assertEquals("succeed", broadcasts.get(0).getStringExtra("PostFeedbackBroadcast"));
		String id = broadcasts.get(0).getStringExtra("feedback_id");
		JSONObject feedback = stored();
		assertEquals("sent", feedback.getString("state"));
		assertEquals(id, feedback.getString("feedback_id"));
		try (InputStream in = new URL("https://feedback.whalecloud.com/feedback/feedbacks").openStream()) {
			JSONArray received = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			assertEquals("气泡很好看", received.getJSONObject(Integer.parseInt(id.substring(2)) - 1).getString("content"));
		}
		TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals("反馈已发送，谢谢！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refusedFeedbackIsStoredAsFailed() throws Exception {
		List<Intent> broadcasts = send("   ");
		TestSupport.idleUntil(() -> !broadcasts.isEmpty());
		assertEquals("fail", broadcasts.get(0).getStringExtra("PostFeedbackBroadcast"));
		assertEquals("fail", stored().getString("state"));
		TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals("反馈发送失败，请稍后再试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void twoFeedbacksSentTogetherAreEachReported() throws Exception {
		TestSupport.awaitServer();
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		for (String text : new String[] { "气泡很好看", "   " }) {
			activity.findViewById(R.id.fourth_btn).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) shadowOf(dialog).getView()).setText(text);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(2L);
		}
		TestSupport.idleUntil(() -> ShadowToast.shownToastCount() == 2);
		assertTrue(ShadowToast.showedToast("反馈已发送，谢谢！"));
		assertTrue(ShadowToast.showedToast("反馈发送失败，请稍后再试"));
	}

	@Test
	public void emptyFeedbackSendsNothing() throws Exception {
		List<Intent> broadcasts = send("");
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		Thread.sleep(300L);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(broadcasts.isEmpty());
	}

	@Test
	public void conversationsOrderByLastReply() throws Exception {
		FeedbackGroup older = new FeedbackGroup(new JSONArray("[{\"sequence_num\":\"1\",\"datetime\":\"2013-01-01 10:00:00\"},"
				+ "{\"sequence_num\":\"1\",\"datetime\":\"2013-01-05 10:00:00\"}]"));
		FeedbackGroup newer = new FeedbackGroup(new JSONArray("[{\"sequence_num\":\"2\",\"datetime\":\"2013-01-03 10:00:00\"},"
				+ "{\"sequence_num\":\"2\",\"datetime\":\"2013-01-06 09:00:00\"}]"));
		FeedbackGroup failed = new FeedbackGroup(new JSONObject("{\"state\":\"fail\",\"sequence_num\":\"3\"}"));
		List<FeedbackGroup> groups = new ArrayList<>();
		groups.add(older);
		groups.add(newer);
		Collections.sort(groups);
		assertEquals("2", groups.get(0).sequenceNum);
		assertEquals("1", groups.get(1).sequenceNum);
		assertEquals(SendState.PureFail, failed.type);
		assertEquals(0, failed.compareTo(older));
	}
}
