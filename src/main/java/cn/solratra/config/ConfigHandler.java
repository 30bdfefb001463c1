/*
 * A Handler that waits for message code 3, which marks the end of the config HttpRequest. It then
 * parses the response body as a JSON object through the ConfigParser and hands the parser to the
 * optional ConfigCallback. All other message codes are ignored. The HttpRequest, parser and
 * callback are all supplied through the constructor.
 */
package cn.solratra.config;

import android.os.Handler;
import android.os.Message;

import cn.solratra.base.net.HttpRequest;
import cn.solratra.base.util.LogUtil;
import cn.solratra.base.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>请求远程配置信息的处理类</b><br/>
 * <p>
 * 通过远程配置信息更新本地应用的配置信息
 * </p>
 */
final class ConfigHandler extends Handler {

	private final HttpRequest request;
	private ConfigManager manager;
	private final ConfigParser parser;
	private final ConfigCallback callback;
	/**
	 * Selects how the body is parsed: 2 means a JSON array, and any other value means a JSON
	 * object. The constructor sets it to 1.
	 */
	private final int type;

	ConfigHandler(ConfigManager manager, HttpRequest request,
			ConfigParser parser, ConfigCallback callback) {
		super();
		this.manager = manager;
		this.request = request;
		// init config type
		this.type = 1;
		this.parser = parser;
		this.callback = callback;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 3:
			LogUtil.debug("ConfigLib", "get config json finished");
			// When the response is empty, neither parsing nor the callback runs, so listeners get
			// no call for an empty body.
			if (StringUtil.isNotEmpty(request.getResponse())) {
				LogUtil.debug("ConfigLib", "parse config");
				// A malformed body makes the JSONObject constructor throw JSONException. In that
				// case parser.parse is skipped and the catch block below notifies the callback.
				try {
					@SuppressWarnings("unused")
					JSONObject objectJson;
					@SuppressWarnings("unused")
					JSONArray arrayJson;
					if (type == 2) {
						// array
						arrayJson = new JSONArray(request.getResponse());
					} else {
						// object
						objectJson = new JSONObject(request.getResponse());
						parser.parse(objectJson);
					}
					// The callback is optional. When it is null, parsing still updates the parser
					// silently.
					if (callback != null) {
						callback.onConfigLoaded(parser);
					}
				} catch (JSONException ex) {
					LogUtil.error("ConfigLib", ex.getMessage());
					// 不管有没有发生异常都执行回调
					if (callback != null) {
						callback.onConfigLoaded(parser);
					}
				}
			}
			break;
		default:
			break;
		}
	}

}
