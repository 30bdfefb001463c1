/*
 * Reacts to the finished update-strategy request by parsing the server's JSON response into the
 * shared UpdateInfo and choosing how to offer the update. An update type set on the UpdateManager
 * takes precedence, and the server's type is used only when that value is 0. Depending on the
 * type, it only logs, shows an optional or a non-cancelable confirmation dialog, or starts the
 * download directly. When no update is flagged, it can toast the server's message.
 */
package cn.solratra.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.solratra.base.net.HttpRequest;
import cn.solratra.base.util.LogUtil;
import cn.solratra.base.util.StringUtil;
import cn.solratra.update.model.UpdateInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>请求升级策略的处理类</b><br/>
 * <p>
 * 请求服务器上的升级策略，如果不需要升级就进行Toast提示本次请求结果
 * </p>
 */
final class StrategyHandler extends Handler {

	private final HttpRequest request;
	private final UpdateInfo updateInfo;
	private final boolean showToast;
	private final Context context;

	private UpdateManager manager;

	StrategyHandler(UpdateManager manager, HttpRequest request,
			UpdateInfo updateInfo, Context context, boolean showToast) {
		super();
		this.manager = manager;
		this.request = request;
		this.updateInfo = updateInfo;
		this.context = context;
		this.showToast = showToast;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		// Only code 3 (request finished) is handled; an empty response leaves everything unchanged
		// and gives no feedback.
		case 3:
			LogUtil.debug("UpdateLib", "get strategy json finished");
			if (StringUtil.isNotEmpty(request.getResponse())) {
				LogUtil.debug("UpdateLib", "parse strategy");
				try {
					updateInfo.parse(new JSONObject(request.getResponse()));
					if (updateInfo.getUpdateFlag() == 1) {
						int updateType = manager.updateType;
						// Example: manager type 0 with server type 2 gives the forced dialog,
						// while manager type 1 ignores the server's type.
						if (updateType == 0) {
							updateType = updateInfo.getUpdateType();
						}

						switch (updateType) {
						case 0:
							LogUtil.info("UpdateLib",
									"updateType : UPDATE_TYPE_BYSERVER");
							break;
						case 1:
							// select
							LogUtil.info("UpdateLib", "updateType : UPDATE_TYPE_SELECT");
							new AlertDialog.Builder(context)
									.setTitle("确认升级")
									.setMessage(updateInfo.getMessage())
									.setPositiveButton(
											"是",
											new SelectUpdateListener(manager,
													context, updateInfo))
									.setNegativeButton("否", null).show();
							break;
						case 2:
							// force
							LogUtil.info("UpdateLib", "updateType : UPDATE_TYPE_FORCE");
							AlertDialog.Builder forceAlertBuilder = new AlertDialog.Builder(
									context);
							forceAlertBuilder
									.setTitle("确认升级")
									.setMessage(updateInfo.getMessage())
									.setPositiveButton(
											"是",
											new ForceUpdateListener(manager,
													context, updateInfo))
									.setNegativeButton("否",
											new UpdateCancelListener(manager));
							// The dialog is created rather than shown from the builder so it can
							// be made non-cancelable and get its key listener before it appears.
							AlertDialog alert = forceAlertBuilder.create();
							// 设置setCancelable = false，并拦截搜索键
							alert.setCancelable(false);
							alert.setOnKeyListener(new UpdateKeyListener(manager));
							alert.show();
							break;
						case 3:
							// auto
							LogUtil.info("UpdateLib", "updateType : UPDATE_TYPE_AUTO");
							// Type 3 skips confirmation and passes mode 1 to startDownload.
							manager.startDownload(context, updateInfo, 1);
							break;
						default:
							break;
						}
					} else {
						if (showToast) {
							// The toast uses the application context from the manager's settings,
							// not this handler's context.
							Toast.makeText(manager.settings.getApplicationContext(),
									updateInfo.getMessage(), Toast.LENGTH_SHORT)
									.show();
						}
					}
				} catch (JSONException ex) {
					// Malformed JSON is only logged; no dialog or toast follows.
					LogUtil.error("UpdateLib", ex.getMessage());
				}
			}
			break;
		default:
			break;
		}
	}

}
