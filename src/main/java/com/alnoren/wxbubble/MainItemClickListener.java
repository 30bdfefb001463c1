package com.alnoren.wxbubble;

import android.content.Intent;
import android.view.View;

import com.alnoren.wxbubble.config.BubbleStyle;

/** 打开被点击主题的预览 */
final class MainItemClickListener implements View.OnClickListener {
	private MainActivity activity;

	MainItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.activity, PreviewActivity.class);
		intent.putExtra("PREVIEW_THEME", ((BubbleStyle) v.getTag()).getStyleId());
		this.activity.startActivity(intent);
	}

}
