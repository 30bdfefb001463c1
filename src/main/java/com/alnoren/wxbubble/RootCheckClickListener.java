package com.alnoren.wxbubble;

import android.app.AlertDialog;
import android.view.View;

import com.alnoren.wxbubble.core.NetworkState;

/** 显示是否已获取Root权限 */
final class RootCheckClickListener implements View.OnClickListener {
	private SettingActivity activity;

	RootCheckClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String message = NetworkState.getInstance().rootAvailable ? "已获取Root权限" : "尚未获取Root权限，请先开启Root";
		this.activity.dialog = new AlertDialog.Builder(this.activity).setTitle("Root检测")
				.setMessage(message).setPositiveButton("确定", null).create();
		this.activity.dialog.show();
	}

}
