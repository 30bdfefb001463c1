package com.alnoren.wxbubble;

import android.view.View;

/** 开启Root */
final class RootThreadClickListener implements View.OnClickListener {
	final SettingActivity activity;

	RootThreadClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		new Thread(new StartupCheckRunnable(this)).start();
	}

}
