package com.alnoren.wxbubble;

import android.view.View;

/** 关闭预览页面 */
final class ClosePreviewClickListener implements View.OnClickListener {
	private PreviewActivity activity;

	ClosePreviewClickListener(PreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

}
