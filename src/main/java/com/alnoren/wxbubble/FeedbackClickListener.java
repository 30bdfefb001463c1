package com.alnoren.wxbubble;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dramenia.post.PostFeedbackThread;

import org.json.JSONException;
import org.json.JSONObject;

/** 意见反馈：输入反馈内容并发送 */
final class FeedbackClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	private SettingActivity activity;
	private EditText input;

	FeedbackClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.input = new EditText(this.activity);
		new AlertDialog.Builder(this.activity).setTitle("意见反馈").setView(this.input)
				.setPositiveButton("发送", this).setNegativeButton("取消", null).show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Context context = this.activity.getApplicationContext();
		try {
			JSONObject feedback = new JSONObject();
			feedback.put("type", "new_feedback");
			feedback.put("content", this.input.getText().toString());
			feedback.put("sequence_num", String.valueOf(System.currentTimeMillis()));
			PostFeedbackThread thread = new PostFeedbackThread(feedback, context);
			context.registerReceiver(new FeedbackResultReceiver(feedback.getString("sequence_num")), new IntentFilter("postFeedbackFinished"));
			thread.start();
		} catch (IllegalArgumentException e) {
			Toast.makeText(this.activity, "请输入反馈内容", Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
