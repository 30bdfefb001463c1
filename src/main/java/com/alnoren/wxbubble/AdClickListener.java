package com.alnoren.wxbubble;

import android.view.View;

import com.alnoren.wxbubble.core.ActivityRouter;

/** 热门应用 */
final class AdClickListener implements View.OnClickListener {
	private SettingActivity activity;

	AdClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ActivityRouter.openJumpPage(this.activity, this.activity.appContext, 2);
	}

}
