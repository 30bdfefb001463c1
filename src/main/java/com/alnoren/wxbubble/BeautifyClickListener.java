/*
 * Handles the beautify button: taps are ignored while the preview activity is busy; otherwise it
 * starts an ApkModifyThread if external storage is mounted, or shows a toast and reports failure.
 */
package com.alnoren.wxbubble;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

/** 点击泡泡美化按钮的响应器 */
final class BeautifyClickListener implements View.OnClickListener  {
	private PreviewActivity activity;
	BeautifyClickListener(PreviewActivity activity) {
		this.activity = activity;
	}
	@Override
	public final synchronized void onClick(View v) {
		if (this.activity.busy) return ;
		
		if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
			new ApkModifyThread(this.activity).start();
		} else {
			Toast.makeText(this.activity, "没有SDcard,美化失败。", Toast.LENGTH_SHORT).show();
			this.activity.onBeautifyFailed();
		}
	}
}
