package com.alnoren.wxbubble;

/** 显示主题列表并关闭加载对话框 */
final class RefreshTask implements Runnable {
	private MainInitThread thread;

	RefreshTask(MainInitThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		MainActivity.addThemeButtons(this.thread.activity);
		this.thread.activity.dismissProgress();
	}
}
