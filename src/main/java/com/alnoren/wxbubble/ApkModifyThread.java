package com.alnoren.wxbubble;

import android.app.AlertDialog;
import android.os.Environment;

import com.alnoren.wxbubble.core.ApkPatcher;
import com.alnoren.wxbubble.core.LoadingView;

import java.io.File;

/** 生成换上所选气泡的微信安装包 */
final class ApkModifyThread extends Thread {
	private final PreviewActivity activity;

	ApkModifyThread(PreviewActivity activity) {
		this.activity = activity;
		// 标记为忙碌，并显示设置中的对话框
		activity.busy = true;
		activity.loadingView = new LoadingView(activity);
		activity.saveDialog = new AlertDialog.Builder(activity).setTitle("正在设置气泡，请稍候...")
				.setView(activity.loadingView).setCancelable(false).create();
		activity.saveDialog.show();
	}

	@Override
	public final void run() {
		File dir = new File(Environment.getExternalStorageDirectory(), "wxbubble");
		dir.mkdirs();
		File original = new File(dir, "weixin.apk");
		File patched = new File(dir, "weixin_bubble.apk");
		// 复制微信安装包，再把气泡图片换成所选主题的
		if (this.activity.copyWeChatApk(original)) {
			if (!ApkPatcher.repackTheme(this.activity, original, patched, this.activity.selectedTheme)) {
				patched = null;
			}
		} else {
			patched = null;
		}
		this.activity.handler.post(new BeautifyResultTask(this.activity, patched));
	}
}
