package com.alnoren.wxbubble;

import android.app.AlertDialog;
import android.widget.Toast;

import java.io.File;

/** 美化结束：提供安装，或提示失败 */
final class BeautifyResultTask implements Runnable {
	private PreviewActivity activity;
	private File apk;

	BeautifyResultTask(PreviewActivity activity, File apk) {
		this.activity = activity;
		this.apk = apk;
	}

	@Override
	public final void run() {
		if (this.apk == null) {
			Toast.makeText(this.activity, "读取微信安装包失败，美化失败。", Toast.LENGTH_SHORT).show();
			this.activity.onBeautifyFailed();
			return;
		}
		PreviewActivity.markSaved(this.activity);
		this.activity.saveDialog.dismiss();
		this.activity.loadingView.stopAnimation();
		this.activity.busy = false;
		this.activity.resultDialog = new AlertDialog.Builder(this.activity).setTitle("美化完成")
				.setMessage("已生成换上新气泡的微信安装包，安装后即可使用。")
				.setPositiveButton("安装", new InstallApkClickListener(this.activity, this.apk))
				.setNegativeButton("取消", null).create();
		this.activity.resultDialog.show();
	}
}
