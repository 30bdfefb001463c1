/*
 * Runs the root check from NetworkState and posts a success or failure toast task to the holder
 * activity's handler, so the toast is shown on the main thread.
 */
package com.alnoren.wxbubble;

import com.alnoren.wxbubble.core.NetworkState;

/** 开启Root */
final class StartupCheckRunnable implements Runnable {
	final RootThreadClickListener holder;

	StartupCheckRunnable(RootThreadClickListener holder) {
		this.holder = holder;
	}
	@Override
	public final void run() {
		if (NetworkState.getInstance().checkRoot()) {
			this.holder.activity.handler.post( new RootOkToastTask(this) );
		} else {
			this.holder.activity.handler.post( new RootFailToastTask(this) );
		}
	}
}
