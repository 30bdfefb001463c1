package com.alnoren.wxbubble;

/** 维护信息：远程配置的config为0时表示服务器正在维护 */
final class NoticeManager {
	private boolean maintaining;

	final void fetchNotice() {
		this.maintaining = SplashActivity.config != null && SplashActivity.config.getConfig() == 0;
	}

	final boolean isMaintaining() {
		return this.maintaining;
	}
}
