package com.alnoren.wxbubble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/** 提示这条反馈（按sequence_num）的发送结果 */
final class FeedbackResultReceiver extends BroadcastReceiver {
	private final String sequenceNum;

	FeedbackResultReceiver(String sequenceNum) {
		this.sequenceNum = sequenceNum;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (!this.sequenceNum.equals(intent.getStringExtra("sequence_num"))) {
			return;
		}
		if ("succeed".equals(intent.getStringExtra("PostFeedbackBroadcast"))) {
			Toast.makeText(context, "反馈已发送，谢谢！", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, "反馈发送失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}
		context.unregisterReceiver(this);
	}
}
