package com.alnoren.wxbubble;

import android.view.View;

/** 稍后设置：关闭提醒页面 */
final class ShareNoticeClickListener implements View.OnClickListener {
	private NoticeActivity activity;

	ShareNoticeClickListener(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

}
