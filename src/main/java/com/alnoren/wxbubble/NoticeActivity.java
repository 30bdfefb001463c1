/*
 * Shows a notice screen with two buttons, one for acting now and one for later, each handled by
 * its own listener class constructed with this activity. Analytics pause and resume calls mark
 * each period the screen is visible.
 */
package com.alnoren.wxbubble;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import cn.solratra.base.ApplicationAppContext;

import com.umeng.analytics.MobclickAgent;

/**
 * 提醒使用风格和告知用户去设置去
 *
 */

public class NoticeActivity extends Activity {


    Handler handler;
    ApplicationAppContext app;
    private Button okButton;
    private Button laterButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_wechat);
        /**全局APPLICATION获取*/
        app = (ApplicationAppContext) this.getApplicationContext();
        handler = new Handler();
        /**立即设置*/
        okButton = (Button) findViewById(R.id.okButton);
        // The listener gets this activity so it can act on behalf of the screen, for example by
        // starting other screens.
        okButton.setOnClickListener(new StartWeixinClickListener(this));
        /**稍后设置*/
        laterButton = (Button) findViewById(R.id.laterButton);
        laterButton.setOnClickListener(new ShareNoticeClickListener(this));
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
    public void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics library can measure how long this screen
        // stays in the foreground.
        MobclickAgent.onResume(this);
    }

}
