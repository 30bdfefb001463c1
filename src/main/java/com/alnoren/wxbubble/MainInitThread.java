/*
 * Loads themes off the main thread: it posts a progress dialog, fills the activity's themeManager
 * and themes, posts a refresh, fetches the notice text, then posts a notice dialog, so all view
 * work runs on the handler in that order.
 */
package com.alnoren.wxbubble;

import com.alnoren.wxbubble.core.ConfigLoader;

/** 主程序初化线程 */
final class MainInitThread extends Thread {
	final MainActivity activity;
	MainInitThread(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		// 显示loading
		this.activity.handler.post( new CreateProgressDialogTask(this) );
		
		// 加载配置
		this.activity.themeManager = ConfigLoader.getInstance( this.activity.getApplicationContext() );
		// 读取配置数据
		this.activity.themes = this.activity.themeManager.getItems();
		
		// 刷新
		this.activity.handler.post( new RefreshTask(this) );
		
		// 获取提醒文本
		this.activity.noticeManager.fetchNotice();
		
		// 显示维护信息
		this.activity.handler.post( new ShowNoticeDialogTask(this) );
	}
}
