package cn.solratra.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>解析远程配置文件</b><br/>
 * <p>
 * 该接口中的方法是用来解析远程配置信息的
 * </p>
 */
public interface ConfigParser {

	/**
	 * <p>
	 * 解析配置信息
	 * </p>
	 * 
	 * @param configJSON
	 *            配置信息的JSON对象
	 * @throws JSONException
	 *             JSON解析异常
	 */
	public void parse(JSONObject configJSON) throws JSONException;
}
