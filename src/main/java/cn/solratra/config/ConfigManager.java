package cn.solratra.config;

import cn.solratra.base.BaseSettings;
import cn.solratra.base.net.HttpRequest;
import cn.solratra.base.net.HttpTask;
import cn.solratra.base.net.RequestMonitor;
import cn.solratra.base.util.StringUtil;

/**
 * <b>远程配置文件管理类</b><br/>
 * <p>
 * 通过以下几个步骤来实现从服务器获取配置信息<br/>
 * 1、实现{@link ConfigParser}接口<br/>
 * 2、通过{@link ConfigManager#setSettings(BaseSettings)}设置基本配置<br/>
 * 3、通过{@link ConfigManager#requestConfig(ConfigParser, String, ConfigCallback)}
 * 请求远程配置文件信息，对于不需要回调处理的配置信息，可以不实现{@link ConfigCallback}接口<br/>
 * </p>
 */
public final class ConfigManager {

	private static ConfigManager instance;

	private BaseSettings settings;// 基本配置

	private int sid;// 开发者ID
	private int cid;// 渠道号
	private int vCode;// 版本号

	private ConfigManager() {
		sid = 0;
		cid = 0;
		vCode = 0;
	}

	/**
	 * <p>
	 * 获取配置文件信息管理类的内部实现
	 * </p>
	 */
	public static ConfigManager getInstance() {
		if (instance == null) {
			instance = new ConfigManager();
		}
		return instance;
	}

	/**
	 * <p>
	 * 请求远程配置信息
	 * </p>
	 * 
	 * @param parser
	 *            解析应用所需要的配置信息的处理类，详见{@link ConfigParser}
	 * @param url
	 *            请求远程配置信息的API地址
	 * @param callback
	 *            需要处理配置信息获取成功后回调处理情况，详见{@link ConfigCallback}
	 */
	public void requestConfig(ConfigParser parser, String url,
			ConfigCallback callback) {
		if (StringUtil.isEmpty(url)) {
			throw new IllegalArgumentException();
		}
		// 获取远程地址参数，组装URL
		HttpRequest request = new HttpRequest();
		url += "?sid=" + sid + "&cid=" + cid + "&vCode=" + vCode;
		request.setUrl(url);
		// 从服务器请求数据
		ConfigHandler handler = new ConfigHandler(this, request, parser,
				callback);
		HttpTask task = new HttpTask(request, settings);
		task.execute();
		RequestMonitor monitor = new RequestMonitor(handler, request);
		monitor.start();
	}

	/**
	 * <p>
	 * 设置基本配置需要获取的配置信息
	 * </p>
	 * 
	 * @param settings
	 *            基本配置
	 */
	public void setSettings(BaseSettings settings) {
		if (settings == null) {
			throw new IllegalArgumentException();
		}
		this.settings = settings;
		this.sid = this.settings.getSid();
		this.cid = this.settings.getCid();
		if (this.settings != null) {
			this.vCode = this.settings.getVersionCode();
		}
	}

}
