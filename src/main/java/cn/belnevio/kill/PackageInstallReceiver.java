package cn.belnevio.kill;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.solratra.base.util.LogUtil;
import cn.solratra.base.util.StringUtil;

final class PackageInstallReceiver extends BroadcastReceiver {

	private String pkgName = "";

	public PackageInstallReceiver(String pkgName) {

		if (StringUtil.isNotEmpty(pkgName))
			this.pkgName = pkgName;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {

		LogUtil.debug(AdConfig.logTag, (new StringBuilder(
				"receive broadcast intent=")).append(intent.getAction())
				.toString());

		if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
			String packageName = intent.getDataString().substring(8);
			LogUtil.debug(AdConfig.logTag,
					(new StringBuilder(String.valueOf(packageName)))
							.append(" installed").toString());
			if (StringUtil.isNotEmpty(packageName) && pkgName.equals(packageName)) {
				Intent launchIntent = context.getPackageManager()
						.getLaunchIntentForPackage(packageName);
				context.startActivity(launchIntent);
				LogUtil.info(AdConfig.logTag, "\u5F00\u59CB\u8FD0\u884C => "
						+ packageName);

				context.unregisterReceiver(this);
				AdConfig.receivers.remove(packageName);
			} else {
				LogUtil.debug(AdConfig.logTag, new StringBuilder(String.valueOf(packageName)).append(" not equal ").append(pkgName).toString());
			}
		}
	}
}
