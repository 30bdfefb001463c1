package com.alnoren.wxbubble;

import android.app.ProgressDialog;

/** 显示加载对话框 */
final class CreateProgressDialogTask implements Runnable {
	private MainInitThread thread;

	CreateProgressDialogTask(MainInitThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		this.thread.activity.progressDialog = ProgressDialog.show(this.thread.activity, null, "加载中，请稍候...");
	}
}
