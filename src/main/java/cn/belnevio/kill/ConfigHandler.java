package cn.belnevio.kill;

import android.os.Handler;
import android.os.Message;

import cn.belnevio.kill.model.AppInfo;
import cn.solratra.base.net.HttpRequest;
import cn.solratra.base.util.LogUtil;
import cn.solratra.base.util.StringUtil;

import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfigHandler extends Handler {

	private final HttpRequest config;

	private final Handler handler = null;

	ConfigHandler(HttpRequest config) {

		this.config = config;
	}

	@Override
	public final void handleMessage(Message msg) {

		switch (msg.what) {
		default:
			break;

		case 3:
			if (StringUtil.isNotEmpty(config.getResponse())) {
				String s = (String) AdConfig.cachedConfig.get();
				if (StringUtil.isEmpty(s)
						|| (StringUtil.isNotEmpty(s) && (!s.equals(config.getResponse())))) {
					LogUtil.debug(AdConfig.logTag, "config.json is not same");
					AdConfig.cachedConfig = new SoftReference(config.getResponse());
					AppInfo adinfo = new AppInfo();
					try {
						JSONObject jsonobject = new JSONObject(config.getResponse());
						try {
							adinfo.setName(jsonobject.getString("domain"));
						} catch (Exception exception10) {
						}
						try {
							adinfo.setUrl(jsonobject.getString("get_config_uri"));
						} catch (Exception exception9) {
						}
						try {
							adinfo.setFileName(jsonobject
									.getString("get_ad_list_uri"));
						} catch (Exception exception8) {
						}
						try {
							adinfo.setDescription(jsonobject.getString("ad_show_log_uri"));
						} catch (Exception exception7) {
						}
						try {
							adinfo.setVersion(jsonobject.getString("ad_click_log_uri"));
						} catch (Exception exception6) {
						}
						try {
							adinfo.setChecksum(jsonobject.getString("open_log_uri"));
						} catch (Exception exception5) {
						}
						try {
							adinfo.setMessage(jsonobject.getString("ad_down_log_uri"));
						} catch (Exception exception4) {
						}
						try {
							adinfo.setTitle(jsonobject.getString("log_suggest_uri"));
						} catch (Exception exception3) {
						}
						try {
							adinfo.setAppName(jsonobject
									.getString("get_openstatus_uri"));
						} catch (Exception exception2) {
						}
						try {
							adinfo.setIconUrl(jsonobject
									.getString("get_downloadlist_uri"));
						} catch (Exception exception1) {
						}
						try {
							adinfo.setTotal(jsonobject
									.optInt("interval_get_config", AdConfig.configInterval));
						} catch (Exception exception) {
						}
						try {
							adinfo.setProgress(jsonobject
									.optInt("interval_get_ad_list", AdConfig.adListInterval));
						} catch (Exception exception18) {
						}
						try {
							adinfo.setStatus(jsonobject
									.optInt("interval_ad_take_turn", AdConfig.adTurnInterval));
						} catch (Exception exception17) {
						}
						try {
							adinfo.setExtra(jsonobject
									.getString("get_score_uri"));
						} catch (Exception exception16) {
						}
						try {
							adinfo.setSign(jsonobject
									.getString("spend_score_uri"));
						} catch (Exception exception15) {
						}
						try {
							adinfo.setIconPath(jsonobject
									.getString("open_downloadlist_log_uri"));
						} catch (Exception exception15) {
						}
						if (adinfo.getTotal() != AdConfig.configInterval) {
							AdConfig.configInterval = adinfo.getTotal();
							if (handler != null) {
								AdConfig.postStatus(handler, 2);
							}
						}
						if (adinfo.getStatus() != AdConfig.adTurnInterval) {
							AdConfig.adTurnInterval = adinfo.getStatus();
							if (handler != null) {
								AdConfig.postStatus(handler, 3);
							}
						}
						if (adinfo.getProgress() != AdConfig.adListInterval) {
							AdConfig.adListInterval = adinfo.getProgress();
							if (handler != null) {
								AdConfig.postStatus(handler, 4);
							}
						}
						if (StringUtil.isNotEmpty(adinfo.getUrl())) {
							AdConfig.configPath = adinfo.getUrl();
						}
						if (StringUtil.isNotEmpty(adinfo.getFileName())) {
							AdConfig.bannerPath = adinfo.getFileName();
						}
						if (StringUtil.isNotEmpty(adinfo.getIconUrl())) {
							AdConfig.listPath = adinfo.getIconUrl();
						}
					} catch (JSONException jsonexception) {
						LogUtil.error(AdConfig.logTag, jsonexception.getMessage());
					}
				}

			}
			break;
		}
	}
}
