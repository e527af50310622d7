/*
 * Thin wrapper over one private SharedPreferences file, named by the caller, for saving and
 * reading string values.
 */
package com.solladex.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.solladex.base.framwork.ISingleable;

/**
 * 基于SharedPreferences的键值存储，每个子类一个文件
 */
public class HiFao implements ISingleable {

	private final SharedPreferences preferences;

	public HiFao(String prefName) {
		// Needs HiApplication.instance to be set already, so it can only be built after the
		// application's onCreate.
		preferences = HiApplication.instance.getSharedPreferences(prefName, Context.MODE_PRIVATE);
	}

	public void saveStringValue(String key, String value) {
		// commit writes synchronously on the calling thread, so the value is on disk when this
		// returns; its boolean result is ignored.
		preferences.edit().putString(key, value).commit();
	}

	/**
	 * defValue comes back when nothing is stored under key.
	 */
	public String getStringByKey(String key, String defValue) {
		return preferences.getString(key, defValue);
	}
}
