package com.alnoren.wxbubble;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/** 安装美化后的微信 */
final class InstallApkClickListener implements DialogInterface.OnClickListener {
	private PreviewActivity activity;
	private File apk;

	InstallApkClickListener(PreviewActivity activity, File apk) {
		this.activity = activity;
		this.apk = apk;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(this.apk), "application/vnd.android.package-archive");
		this.activity.startActivity(intent);
	}

}
