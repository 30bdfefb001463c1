package com.alnoren.wxbubble;

import android.view.View;

import cn.solratra.update.UpdateManager;

/** 检查更新 */
final class SettingThirdItemClickListener implements View.OnClickListener {
	private SettingActivity activity;

	SettingThirdItemClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		UpdateManager.getInstance().checkUpdate(this.activity, true);
	}

}
