/*
 * Shows a screen telling the user that a required app package is missing, wiring a close button
 * and an install area to click listeners. Analytics pause and resume calls bracket each visible
 * period, and every resume re-checks the package so the screen redirects to MainActivity once it
 * is installed.
 */
package com.alnoren.wxbubble;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.solratra.base.ApplicationAppContext;

import com.umeng.analytics.MobclickAgent;
import com.alnoren.wxbubble.core.ActivityRouter;

/**
 * 用于告知用户没有微信
 *
 */

public class DonHaveWXActivity extends Activity {
    private Handler handler;
    private ImageButton closeButton;
    private LinearLayout wxLayout;
    ApplicationAppContext app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_wechat_activity);
        /**全局APPLICATION获取*/
        app = (ApplicationAppContext) this.getApplicationContext();
        // Created here because onResume, which Android always calls after onCreate, passes it to
        // the delayed launch.
        handler = new Handler();

        /**关闭按钮*/
        closeButton = (ImageButton) findViewById(R.id.imageButton);
        closeButton.setOnClickListener(new OpenSettingClickListener(this));
        /**安装微信*/
        wxLayout = (LinearLayout) findViewById(R.id.linearLayout);
        wxLayout.setOnClickListener(new InstallWeixinClickListener(this));
    }



    /**
     * 回到home，或者摁键进行其他操作…
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 视屏重现
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Leaving and returning to this screen re-runs the check, so the redirect also happens
        // after an install made while this screen was in the background.
        if(ActivityRouter.isPackageInstalled(this, "com.tencent.mm")){
            ActivityRouter.postLaunch(this, handler, MainActivity.class);
        }
    }

}
