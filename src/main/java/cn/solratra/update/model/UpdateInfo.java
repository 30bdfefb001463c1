package cn.solratra.update.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>升级策略信息</b><br/>
 * <p>
 * 服务器返回的升级策略：是否升级、升级方式、提示信息及下载信息
 * </p>
 */
public final class UpdateInfo {

	private int updateFlag;// 1：需要升级
	private int updateType;// 1：选择，2：强制，3：自动
	private String message;
	private String appName;
	private String url;
	private String savePath;
	private String fileName;

	public void parse(JSONObject json) throws JSONException {
		updateFlag = json.getInt("updateFlag");
		updateType = json.optInt("updateType");
		message = json.optString("message");
		appName = json.optString("appName");
		url = json.optString("url");
		savePath = json.optString("savePath");
		fileName = json.optString("fileName");
	}

	public int getUpdateFlag() {
		return updateFlag;
	}

	public int getUpdateType() {
		return updateType;
	}

	public String getMessage() {
		return message;
	}

	public String getAppName() {
		return appName;
	}

	public String getUrl() {
		return url;
	}

	public String getSavePath() {
		return savePath;
	}

	public String getFileName() {
		return fileName;
	}
}
