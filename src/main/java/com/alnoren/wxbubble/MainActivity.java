/*
 * Lists the bubble themes as image buttons, two per row, and starts the app's setup work. onCreate
 * wires the layout and back button, fetches the NetworkState singleton, initializes UpdateManager
 * with the app's sid and cid, asks it to check for updates, and then starts MainInitThread.
 * addThemeButtons fills container from themes, tags each button with its BubbleStyle and sends all
 * taps to one shared listener. onPause and onResume report the lifecycle to MobclickAgent
 * analytics.
 */
package com.alnoren.wxbubble;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.solratra.base.ApplicationAppContext;
import cn.solratra.update.UpdateManager;

import com.umeng.analytics.MobclickAgent;
import com.alnoren.wxbubble.config.BubbleStyle;
import com.alnoren.wxbubble.core.ConfigLoader;
import com.alnoren.wxbubble.core.NetworkState;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置列表也
 *
 */
public class MainActivity extends Activity {
    ApplicationAppContext app;
    Handler handler;
    ProgressDialog progressDialog = null;
    NetworkState settings;
    List themes;
    /**
     * Holds every theme button that addThemeButtons creates, two appended per row.
     */
    List addedButtons = new ArrayList();
    ConfigLoader themeManager;
    NoticeManager noticeManager = new NoticeManager();
    LinearLayout container;
    AlertDialog tipDialog;
    AlertDialog confirmDialog;
    AlertDialog errorDialog;
    /**
     * All theme buttons share this one listener instance, and the BubbleStyle set as each button's
     * tag is what tells them apart.
     */
    View.OnClickListener itemClickListener = new MainItemClickListener(this);
    private ImageButton backButton;


    /**
     * 每行放两个主题按钮，加入到列表中
     */
    static void addThemeButtons(MainActivity activity) {
        // Steps by two and reads entries i and i+1, so themes is expected to hold an even count;
        // with four themes, i takes 0 and 2, giving rows (0,1) and (2,3).
        for (int i = 0; i < activity.themes.size(); i += 2) {
            LinearLayout row = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.theme_row, null);
            ImageButton leftButton = (ImageButton) row.findViewById(R.id.leftButton);
            ImageButton rightButton = (ImageButton) row.findViewById(R.id.rightButton);
            leftButton.setTag(activity.themes.get(i));
            rightButton.setTag(activity.themes.get(i + 1));
            leftButton.setImageResource(((BubbleStyle) activity.themes.get(i)).getImageResId());
            rightButton.setImageResource(((BubbleStyle) activity.themes.get(i + 1)).getImageResId());
            leftButton.setOnClickListener(activity.itemClickListener);
            rightButton.setOnClickListener(activity.itemClickListener);
            activity.addedButtons.add(leftButton);
            activity.addedButtons.add(rightButton);
            activity.container.addView(row);
        }
    }


    final void dismissProgress() {
        try {
            // Nulling the field after dismiss turns repeat calls into no-ops; if dismiss throws,
            // the exception is printed and the field keeps its old value.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        handler = new Handler();
        app = (ApplicationAppContext) this.getApplicationContext();
        container = (LinearLayout) findViewById(R.id.container);

        //返回设置页面
        backButton = (ImageButton) findViewById(R.id.imageButton);
        backButton.setOnClickListener(new OpenSettingClickListener(this));

        settings = NetworkState.getInstance();
        UpdateManager.getInstance().init(app, app.getSid(), app.getCid(),
                "https://updates.example/update/");
        UpdateManager.getInstance().checkUpdate(MainActivity.this, false);
        // Started last, so handler, app, container and settings are already assigned when the
        // thread begins.
        new MainInitThread(this).start();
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
        MobclickAgent.onResume(this);
    }

}
