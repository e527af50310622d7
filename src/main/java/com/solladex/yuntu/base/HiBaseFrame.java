/*
 * Base activity that reports each create, resume and pause to the UmengManager bean, and records
 * in the static currentFrame which activity is in the foreground.
 */
package com.solladex.yuntu.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.solladex.base.HiManager;
import com.solladex.bus.manager.UmengManager;

/**
 * 所有界面的基类。currentFrame is the frame on screen (from onResume to onPause), or null.
 */
public class HiBaseFrame extends AppCompatActivity {

	public static HiBaseFrame currentFrame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HiManager.getBean(UmengManager.class).onCreate(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		currentFrame = this;
		HiManager.getBean(UmengManager.class).onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The check stops a pause that arrives after the next activity's onResume from clearing
		// that newer activity's reference.
		if (currentFrame == this) {
			currentFrame = null;
		}
		HiManager.getBean(UmengManager.class).onPause(this);
	}

	/**
	 * 页面传上来的消息
	 */
	public void onHandleFrameMessage(Message msg) {
	}

	/**
	 * Starts the given activity class with an explicit intent and no extras.
	 */
	public void directTo(Class<?> clazz) {
		startActivity(new Intent(this, clazz));
	}
}
