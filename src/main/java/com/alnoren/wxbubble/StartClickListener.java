/*
 * Chooses the start button's target from the "iftuse" preference. On the first tap, when the flag
 * is missing or true, it stores false and opens NoticeActivity. After that it opens MainActivity
 * if the checked package is installed, otherwise DonHaveWXActivity.
 */
package com.alnoren.wxbubble;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.alnoren.wxbubble.core.ActivityRouter;

/** 开启微信美化 */
final class StartClickListener implements View.OnClickListener  {
	private SplashActivity activity;

	StartClickListener(SplashActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		// 从偏好设置中读取iftuse的值，如果是true就跳转到提示页面，否则跳转到列表页
		SharedPreferences preferences = this.activity.getSharedPreferences("setting", Context.MODE_WORLD_READABLE);
		// Defaulting to true makes a fresh install with no stored value count as first use: the
		// first tap reads true and writes false, so the second tap takes the package check.
		boolean useful = preferences.getBoolean("iftuse", true);
		if (useful) {
			// Both modes open the same "setting" file, and commit writes synchronously, so the
			// false flag is saved before the launch is posted.
			SharedPreferences.Editor editor = this.activity.getSharedPreferences("setting", Context.MODE_WORLD_WRITEABLE).edit();
			editor.putBoolean("iftuse", false);
			editor.commit();
			
			// 提醒用户页面
			ActivityRouter.postLaunch(this.activity, this.activity.handler, NoticeActivity.class);
		} else {
			// 这里需要二次检测是否有微信
			if (ActivityRouter.isPackageInstalled(this.activity, "com.tencent.mm")) {
				ActivityRouter.postLaunch(this.activity, this.activity.handler, MainActivity.class);
			} else {
				ActivityRouter.postLaunch(this.activity, this.activity.handler, DonHaveWXActivity.class);
			}
		}
		
	}
	
}
