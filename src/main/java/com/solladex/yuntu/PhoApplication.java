/*
 * Application subclass that wires the app's managers into the base lifecycle and reacts to global
 * handler messages. On synchronous start it stores itself in a static instance, loads the cached
 * user, attempts auto login, and initializes channels, image loading and alarms before running the
 * base initialization. Background start loads the context configuration after the base work. Both
 * message hooks let the base class handle the message first: the pre-hook handles event and tip
 * messages, and the post-hook starts push. It also supplies the app key, the secret and the
 * current user's id to the base class.
 */
package com.solladex.yuntu;

import android.content.Intent;
import android.os.Message;

import com.solladex.base.HiApplication;
import com.solladex.base.HiManager;
import com.solladex.base.util.HiLog;
import com.solladex.bus.base.LocalController;
import com.solladex.bus.base.MTaskMarkManager;
import com.solladex.bus.cache.InfoCache;
import com.solladex.bus.entity.User;
import com.solladex.bus.manager.ChannelManager;
import com.solladex.bus.manager.LoginManager;
import com.solladex.bus.manager.UmengManager;
import com.solladex.bus.taskmark.InitApplicaiontBackgroudTaskMark;
import com.solladex.bus.util.Configuration;
import com.solladex.ui.manager.ImageLoaderManager;
import com.solladex.yuntu.base.HiBaseFrame;
import com.solladex.yuntu.module.login.LoginByPhoneFrame;
import com.solladex.yuntu.module.main.MainTabFrame;
import com.solladex.yuntu.util.Util;

public class PhoApplication extends HiApplication {
	
	public static PhoApplication instance;

	@Override
	protected void syncInitApplication() {
		// Assigned before any manager starts, so code reached from the calls below can already use
		// PhoApplication.instance.
		instance = this;
		
		HiManager.getBean(LoginManager.class).initUserInfo();
		HiManager.getBean(LoginManager.class).autoLogin();
		HiManager.getBean(ChannelManager.class).initData();
		HiManager.getBean(ImageLoaderManager.class).init();
		HiManager.initAlarm();
		
		// The base initialization runs last, after the user, login, channel, image and alarm setup
		// above.
		super.syncInitApplication();
	}
	
	@Override
	public void asyncInitAppInBackgroud() {
		
		super.asyncInitAppInBackgroud();
		
		HiManager.initContextConfig();
	}
	
	@Override
	public void preSubHandler(Message msg) {
		
		super.preSubHandler(msg);
		
		// Event messages (5004) choose a screen from arg1: 1111 opens the main tabs and clears
		// activities above an existing instance, and 1110 brings the phone login screen to the
		// front. Nothing happens when no frame is current.
		switch (msg.what) {
		case 5004: { // 事件消息
			
			switch (msg.arg1) {
			case 1111: {
				//进入主界面
				if (HiBaseFrame.currentFrame != null) {
				   Intent intent = new Intent(this, MainTabFrame.class);
				   intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				   HiBaseFrame.currentFrame.startActivity(intent);
				}
				break;
			}
			case 1110: {
				//进入登录界面
				if (HiBaseFrame.currentFrame != null) {
					Intent intent = new Intent(this, LoginByPhoneFrame.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				    HiBaseFrame.currentFrame.startActivity(intent);
				}
			}
			}
			break;
		}
		case 10000: { // 提示消息
			Util.showToastTip((String)msg.obj);
			// After the tip text in obj is shown, arg1 is overwritten with -1, so any later
			// handling of this message sees -1.
			msg.arg1= -1;
			break;
		}
		}
	}
	
	@Override
	public void afterSubHandler(Message msg) {
		
		super.afterSubHandler(msg);
		
		switch (msg.what) {
		case 10003: {
			//初始化推送
			HiManager.getBean(UmengManager.class).initPush(this);
			break;
		}
		}
	}
	
	/**
	 * 初始化远程进程
	 * @param processName 当前进程名称
	 * @throws Exception
	 */
	@Override
	protected void onRemoteProcessInit(String processName) throws Exception {
		
		// Only the ":remote" and ":bdservice_v1" child processes are logged; any other process
		// name does nothing.
		if ((getPackageName()+":remote").equals(processName)) {
	        HiLog.logApplication(processName + " ---> onRemoteProcessInit");
		}
		else if ((getPackageName()+":bdservice_v1").equals(processName)) {
	        HiLog.logApplication(processName + " ---> onRemoteProcessInit");
		}
		else if ((getPackageName()+":bdservice_v1").equals(processName)) {
	        HiLog.logApplication(processName + " ---> onRemoteProcessInit");
		}
	}
	
	@Override
	protected void startAsync() {
		
		InitApplicaiontBackgroudTaskMark taskMark = HiManager.getBean(MTaskMarkManager.class).getInitApplicaiontBackgroudTaskMark();
		// Starts the background init task with no callback, keyed by the shared task mark from
		// MTaskMarkManager.
		HiManager.getBean(LocalController.class).InitAppInBackgroud(null, taskMark);
	}
	
	@Override
	public boolean isDebug() {
		return true;
	}
	
	@Override
	public int[] getAppKey() {
		return Configuration.APP_KEY;
	}
	
	@Override
	public int[] getAppSecret() {
		return Configuration.APP_SECRET;
	}
	
	@Override
	public String getAccountId() {
		// Returns the cached user's uuid, or an empty string when no user is cached.
		User user = HiManager.getBean(InfoCache.class).getUserInfo();
		if (null != user) {
			return user.getUuid();
		}
		return "";
	}
}
