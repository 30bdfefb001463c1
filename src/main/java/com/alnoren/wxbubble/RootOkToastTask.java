package com.alnoren.wxbubble;

import android.widget.Toast;

/** 提示Root成功 */
final class RootOkToastTask implements Runnable {
	private StartupCheckRunnable runnable;

	RootOkToastTask(StartupCheckRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void run() {
		Toast.makeText(this.runnable.holder.activity, "已获取Root权限", Toast.LENGTH_SHORT).show();
	}
}
