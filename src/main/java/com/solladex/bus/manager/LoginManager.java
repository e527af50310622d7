/*
 * Restores, checks and clears the logged-in user held in InfoCache, and logs in again by
 * third-party id. initUserInfo decrypts and parses a user saved in shared preferences. autoLogin
 * and manualLogin instead start a remote lookup with this object as the result receiver, so the
 * outcome arrives later in receiveResult. When no user is cached, directUserTo and checkLogin send
 * the same GlobalHandler message instead of going on.
 */
package com.solladex.bus.manager;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.solladex.base.GlobalHandler;
import com.solladex.base.HiApplication;
import com.solladex.base.HiManager;
import com.solladex.base.framwork.ATaskMark;
import com.solladex.base.framwork.IResultReceiver;
import com.solladex.base.framwork.ISingleable;
import com.solladex.base.util.BUtil;
import com.solladex.base.util.Des3;
import com.solladex.base.util.HiLog;
import com.solladex.base.util.JsonUtil;
import com.solladex.bus.base.MTaskMarkManager;
import com.solladex.bus.base.RemoteController;
import com.solladex.bus.cache.InfoCache;
import com.solladex.bus.data.SharedPrefManager;
import com.solladex.bus.entity.User;
import com.solladex.bus.taskmark.ObtainUserInfoByThirdIdTaskMark;
import com.solladex.bus.util.Configuration;

/**
 * 用户登录管理
 */
public class LoginManager extends HiManager implements ISingleable,
		IResultReceiver {

	/**
	 * 从文件初始化用户信息
	 * 
	 * @return 如果初始化成功 返回true 否则返回false
	 */
	public boolean initUserInfo() {
		// With the Fao version flag set, nothing is read and no user is restored.
		if (getBean(SharedPrefManager.class).isFaoVersion()) {
			return false;
		}
		boolean initState = false;
		try {
			// The stored value is Des3 ciphertext with a key derived from
			// Configuration.APP_SECRET. Any decrypt or JSON failure lands in the catch and yields
			// false.
			String userinfoStr = getBean(SharedPrefManager.class).getStringByKey("userinfo","");
			String key = BUtil.converIntsToString(Configuration.APP_SECRET);
			userinfoStr = Des3.decode(key, userinfoStr);
			User userinfo = JsonUtil.getEntityByString(userinfoStr, User.class);
			if (userinfo != null) {
				getBean(InfoCache.class).setUserInfo(userinfo);
				HiLog.info("从文件初始化用户信息成功");
				initState = true;
			} else
				HiLog.info("从文件初始化用户信息失败");
		} catch (Throwable e) {
			e.printStackTrace();
			HiLog.info("从文件初始化用户信息失败");
		}
		return initState;
	}

	public void directUserTo(Class<?> clazz) {
		User user = getBean(InfoCache.class).getUserInfo();
		if (user == null) {
			// 未登录时通知跳转到登录页
			Message msg = Message.obtain();
			msg.what = 5004;
			msg.arg1 = 1110;
			getBean(GlobalHandler.class).sendMessage(msg);
		} else {
			Intent intent = new Intent(HiApplication.instance, clazz);
			// Starting an activity from the application context rather than an Activity needs
			// FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			HiApplication.instance.startActivity(intent);
		}

	}

	public boolean checkLogin(boolean isGotoLogin) {
		if (getBean(InfoCache.class).getUserInfo() != null) {
			return true;
		} else if (isGotoLogin) {
			Message msg = Message.obtain();
			msg.what = 5004;
			msg.arg1 = 1110;
			getBean(GlobalHandler.class).sendMessage(msg);
		}
		return false;
	}

	/**
	 * 自动登录
	 */
	public boolean autoLogin() {
		// An empty stored id makes manualLogin return false without contacting the server.
		String userThirdId = getBean(SharedPrefManager.class).getStringByKey("thirdUserId", "");
		return manualLogin(userThirdId);
	}

	public boolean manualLogin(String userThirdId) {
		if (!TextUtils.isEmpty(userThirdId)) {
			HiLog.logLogin("----manualLogin---");
			ObtainUserInfoByThirdIdTaskMark loginTaskMark = getBean(MTaskMarkManager.class).getObtainUserInfoByThirdIdTaskMark();
			getBean(RemoteController.class).obtainUserInfoByThirdId(this,loginTaskMark, userThirdId);
			HiLog.info("根据第三方ID获取用户信息");
			// true means the lookup was sent, not that login succeeded.
			return true;
		}
		return false;
	}

	public void logout() {
		getBean(InfoCache.class).clearUserData();
	}

	@Override
	public void receiveResult(ATaskMark taskMark, RemoteViews.ActionException e,
			Object trackerResult) {
		// Only a successful lookup with a non-null result posts message 5007; failures and other
		// task marks are ignored silently.
		if (taskMark instanceof ObtainUserInfoByThirdIdTaskMark
				&& taskMark.getTaskStatus() == ATaskMark.TASK_STATUS_SUCCESS && trackerResult
 != null) {
			HiLog.info("自动登录成功");
			getBean(GlobalHandler.class).sendEmptyMessage(5007);
		}
	}

}
