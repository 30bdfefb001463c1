package com.alnoren.wxbubble;

import android.content.Intent;
import android.view.View;

/** 打开设置界面 */
final class OpenSettingClickListener implements View.OnClickListener {
	private DonHaveWXActivity activity;

	OpenSettingClickListener(DonHaveWXActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.startActivity(new Intent(this.activity, SettingActivity.class));
	}

}
