package com.alnoren.wxbubble;

import android.widget.Toast;

/** 提示Root失败 */
final class RootFailToastTask implements Runnable {
	private StartupCheckRunnable runnable;

	RootFailToastTask(StartupCheckRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void run() {
		Toast.makeText(this.runnable.holder.activity, "获取Root权限失败", Toast.LENGTH_SHORT).show();
	}
}
