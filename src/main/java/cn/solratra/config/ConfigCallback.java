package cn.solratra.config;

/**
 * <b>远程配置文件的回调处理类</b><br/>
 * <p>
 * 该类是远程配置信息的回调方法 在{@link ConfigManager#requestConfig(ConfigParser, String, ConfigCallback)}
 * 的参数中使用
 * </p>
 */
public interface ConfigCallback {

	/**
	 * <p>
	 * 回调方法，配置文件正常使用需要的一些初始化工作可以在该方法中实现
	 * </p>
	 * 
	 * @param parser
	 *            配置文件解析器，可以通过该对象获取相关的配置信息
	 */
	public void onConfigLoaded(ConfigParser parser);
}
