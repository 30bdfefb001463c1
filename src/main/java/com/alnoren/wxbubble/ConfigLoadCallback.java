/*
 * Stores the loaded remote configuration in the static SplashActivity.config; the cast throws if
 * the parser passed in is not a RemoteConfig.
 */
package com.alnoren.wxbubble;

import cn.solratra.config.ConfigCallback;
import cn.solratra.config.ConfigParser;
import com.alnoren.wxbubble.config.RemoteConfig;

/** 页面配置的回调接口 */
final class ConfigLoadCallback implements ConfigCallback {
	private SplashActivity activity;
	
	ConfigLoadCallback(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onConfigLoaded(ConfigParser parser) {
		SplashActivity.config = (RemoteConfig) parser;
	}

}
