package com.alnoren.wxbubble;

import android.view.View;

/** 关闭设置页面 */
final class FinishSettingClickListener implements View.OnClickListener {
	private SettingActivity activity;

	FinishSettingClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

}
