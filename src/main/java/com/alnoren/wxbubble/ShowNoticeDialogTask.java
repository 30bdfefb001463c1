package com.alnoren.wxbubble;

import android.app.AlertDialog;

/** 显示维护信息 */
final class ShowNoticeDialogTask implements Runnable {
	private MainInitThread thread;

	ShowNoticeDialogTask(MainInitThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		MainActivity activity = this.thread.activity;
		if (activity.noticeManager.isMaintaining()) {
			activity.tipDialog = new AlertDialog.Builder(activity).setTitle("维护通知")
					.setMessage("服务器正在维护，部分功能暂时无法使用，请稍后再试。")
					.setPositiveButton("确定", null).create();
			activity.tipDialog.show();
		}
	}
}
