/*
 * Settings screen: onCreate inflates the setting layout, creates a main-thread Handler and finds
 * the back button and six function buttons, giving each its own click listener built with this
 * activity. Pause and resume are reported to the analytics agent.
 */
package com.alnoren.wxbubble;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageButton;

import cn.solratra.base.ApplicationAppContext;

/**
 * 设置页面的Activity
 */
public class SettingActivity extends Activity{
	/** 页面上的按钮（一个返回键加六个功能按钮） */
	private ImageButton backButton; 
	private Button firstButton;
	private Button secondButton;
	private Button thirdButton;
	private Button fourthButton;
	private Button fifthButton;
	private Button sixthButton;

	/** 主线程handler */
	Handler handler;
	/** 对话框 */
	AlertDialog dialog;
	/**
	 * Holds the application object cast to ApplicationAppContext, so the cast throws
	 * ClassCastException if the app's application class is a different type.
	 */
	ApplicationAppContext appContext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		appContext = (ApplicationAppContext) getApplicationContext();
		// Created on the main thread, so tasks that listeners post to it run on the UI thread.
		handler = new Handler();
		backButton = (ImageButton) findViewById(R.id.set_back);
		backButton.setOnClickListener(new FinishSettingClickListener(this));

		firstButton = (Button) findViewById(R.id.first_btn);
		firstButton.setOnClickListener( new RootCheckClickListener(this) );

		secondButton = (Button) findViewById(R.id.second_btn);
		secondButton.setOnClickListener( new RootThreadClickListener(this) );

		fourthButton = (Button) findViewById(R.id.fourth_btn);
		fourthButton.setOnClickListener(new FeedbackClickListener(this) );

		thirdButton = (Button) findViewById(R.id.third_btn);
		thirdButton.setOnClickListener(new SettingThirdItemClickListener(this) );

		fifthButton = (Button) findViewById(R.id.fifth_btn);
		fifthButton.setOnClickListener(new ShareSettingClickListener(this));

		sixthButton = (Button) findViewById(R.id.sixth_btn);
		sixthButton.setOnClickListener(new AdClickListener(this));

	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the call in onResume so the analytics agent can measure time spent on this
		// page.
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

}
