/*
 * Launch screen: onCreate disables the feature switch, sets up error reporting and initializes the
 * application context. It then requests the remote config, sets up ads and wires the start button.
 * Its looping two-frame animation starts once the window gains focus.
 */
package com.alnoren.wxbubble;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import cn.belnevio.kill.AdConfig;
import cn.solratra.base.ApplicationAppContext;
import cn.solratra.base.util.FeatureSwitch;
import cn.solratra.config.ConfigManager;
import com.alnoren.wxbubble.config.RemoteConfig;

public class SplashActivity extends Activity {
	private ApplicationAppContext appContext;
	Handler handler;
	private Button startButton;
	/** 开启按钮的帧动画 */
	private AnimationDrawable frameAnimation;
	/** 配置加载器 */
	private ConfigManager loader;

	/**
	 * Stays null until ConfigLoadCallback stores the loaded config, so anything that reads it
	 * before that callback runs gets null.
	 */
	public static RemoteConfig config;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		FeatureSwitch.setEnabled(false);
		com.umeng.analytics.MobclickAgent.onError(this);

		handler = new Handler();
		
		appContext = (ApplicationAppContext) getApplicationContext();
		appContext.initialize();
		
		this.loader = ConfigManager.getInstance();
		this.loader.setSettings(this.appContext);
		
		this.loader.requestConfig(new RemoteConfig(), "http://appconfig.example/config/weixin.jsp", new ConfigLoadCallback(this));

		AdConfig.getInstance().init(this.appContext);

		startButton = (Button) findViewById(R.id.start_btn);
		startButton.setOnClickListener(new StartClickListener(this));

		frameAnimation = new AnimationDrawable();
		// Two frames of 1000 ms each give a two-second cycle, and with oneShot false it repeats
		// until stopped.
		frameAnimation.addFrame(getResources().getDrawable(R.drawable.start_btn_s), 1000);
		frameAnimation.addFrame(getResources().getDrawable(R.drawable.start_btn_y), 1000);
		frameAnimation.setOneShot(false);
		startButton.setBackgroundDrawable(frameAnimation);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Started here rather than in onCreate because the animation needs an attached window; the
		// isRunning check stops later focus changes from restarting it.
		if (frameAnimation != null && !frameAnimation.isRunning()) {
			frameAnimation.start();
		}
	}

}
