package com.alnoren.wxbubble;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** 打开微信下载页面 */
final class InstallWeixinClickListener implements View.OnClickListener {
	private DonHaveWXActivity activity;

	InstallWeixinClickListener(DonHaveWXActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://weixin.qq.com/")));
	}

}
