package com.solladex.base;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Message;
import android.os.Process;

import com.solladex.base.util.HiLog;

/**
 * Application base. It sets instance itself, then in the app's own process runs
 * syncInitApplication and startAsync, and in any other process onRemoteProcessInit. Messages sent
 * through GlobalHandler pass preSubHandler first, then the registered page handlers, then
 * afterSubHandler.
 */
public abstract class HiApplication extends Application {

	public static HiApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		String processName = getCurrentProcessName();
		if (processName == null || getPackageName().equals(processName)) {
			syncInitApplication();
			startAsync();
		} else {
			try {
				onRemoteProcessInit(processName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private String getCurrentProcessName() {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		if (am != null && am.getRunningAppProcesses() != null) {
			for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
				if (info.pid == Process.myPid()) {
					return info.processName;
				}
			}
		}
		return null;
	}

	/**
	 * 主进程同步初始化：安装全局异常处理
	 */
	protected void syncInitApplication() {
		HiManager.getBean(GlobalExceptionsHandler.class).init();
		HiLog.logApplication("syncInitApplication");
	}

	/**
	 * 后台线程中执行的初始化（由后台初始化任务调用）
	 */
	public void asyncInitAppInBackgroud() {
		HiLog.logApplication("asyncInitAppInBackgroud");
	}

	/**
	 * 启动后台初始化任务
	 */
	protected void startAsync() {
	}

	protected void onRemoteProcessInit(String processName) throws Exception {
	}

	/**
	 * 在页面处理消息之前执行
	 */
	public void preSubHandler(Message msg) {
	}

	/**
	 * 在页面处理消息之后执行
	 */
	public void afterSubHandler(Message msg) {
	}

	public abstract boolean isDebug();

	public abstract int[] getAppKey();

	public abstract int[] getAppSecret();

	/**
	 * 当前用户的id，请求头"ud"
	 */
	public abstract String getAccountId();
}
