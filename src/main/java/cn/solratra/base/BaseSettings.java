package cn.solratra.base;

import android.app.NotificationManager;
import android.content.Context;

/**
 * <b>基本配置</b><br/>
 * <p>
 * 配置库和升级库所需要的应用信息
 * </p>
 */
public interface BaseSettings {

	/** 开发者ID */
	public int getSid();

	/** 渠道号 */
	public int getCid();

	/** 版本号 */
	public int getVersionCode();

	public Context getApplicationContext();

	public NotificationManager getNotificationManager();
}
