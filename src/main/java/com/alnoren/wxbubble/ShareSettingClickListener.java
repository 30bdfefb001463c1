package com.alnoren.wxbubble;

import android.content.Intent;
import android.view.View;

/** 分享给好友 */
final class ShareSettingClickListener implements View.OnClickListener {
	private SettingActivity activity;

	ShareSettingClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "我在用" + this.activity.getString(R.string.app_name) + "，微信聊天气泡换个样子，一起来试试吧！");
		this.activity.startActivity(Intent.createChooser(intent, "分享"));
	}

}
