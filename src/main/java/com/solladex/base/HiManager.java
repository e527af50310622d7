package com.solladex.base;

import android.content.Context;

import com.solladex.base.framwork.ISingleable;

import java.util.HashMap;
import java.util.Map;

/**
 * Bean registry and base of the managers. getBean hands out one shared instance per class, made
 * with its no-argument constructor on first use. The beans belong to the running application:
 * when HiApplication.instance changes, the registry starts again empty.
 */
public class HiManager implements ISingleable {

	private static final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();
	private static HiApplication beansOwner;
	private static ContextConfig contextConfig;

	/**
	 * The application context, set before a subclass constructor body runs.
	 */
	protected Context mContext;

	public HiManager() {
		mContext = HiApplication.instance;
	}

	public static synchronized <T> T getBean(Class<T> type) {
		if (beansOwner != HiApplication.instance) {
			beans.clear();
			beansOwner = HiApplication.instance;
		}
		Object bean = beans.get(type);
		if (bean == null) {
			try {
				bean = type.newInstance();
			} catch (Exception e) {
				throw new IllegalStateException("can not create bean " + type.getName(), e);
			}
			beans.put(type, bean);
		}
		return type.cast(bean);
	}

	/**
	 * 读取设备与版本信息，每次请求都会带上
	 */
	public static void initContextConfig() {
		contextConfig = new ContextConfig(HiApplication.instance);
	}

	/**
	 * Built on first use if the background init has not run yet.
	 */
	public static ContextConfig getContextConfig() {
		if (contextConfig == null) {
			initContextConfig();
		}
		return contextConfig;
	}

	/**
	 * 定时任务。本应用没有需要定时执行的任务，因此不注册任何闹钟。
	 */
	public static void initAlarm() {
	}
}
