package com.alnoren.wxbubble;

import android.view.View;

import com.alnoren.wxbubble.core.ActivityRouter;

/** 立即设置：有微信进入列表页，否则提示没有微信 */
final class StartWeixinClickListener implements View.OnClickListener {
	private NoticeActivity activity;

	StartWeixinClickListener(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (ActivityRouter.isPackageInstalled(this.activity, "com.tencent.mm")) {
			ActivityRouter.postLaunch(this.activity, this.activity.handler, MainActivity.class);
		} else {
			ActivityRouter.postLaunch(this.activity, this.activity.handler, DonHaveWXActivity.class);
		}
	}

}
