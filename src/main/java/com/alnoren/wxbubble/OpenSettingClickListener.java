/*
 * Opens SettingActivity from the activity it was built with when the view is tapped.
 */
package com.alnoren.wxbubble;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** 打开设置界面 */
final class OpenSettingClickListener implements View.OnClickListener {
	private Activity activity;

	OpenSettingClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.startActivity(new Intent(this.activity, SettingActivity.class));
	}

}
