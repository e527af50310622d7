package com.solladex.bus.data;

import com.solladex.base.HiFao;

/**
 * 应用的通用存储（用户信息、用户id等）。Every save stamps the store with FAO_VERSION, so data
 * written under another layout of the store can be told apart.
 */
public class SharedPrefManager extends HiFao {

	private static final String HI_SHARED_PREF = "hi_shared_pref";
	private static final String KEY_FAO_VERSION = "fao_version";
	private static final String FAO_VERSION = "1";

	public SharedPrefManager() {
		super(HI_SHARED_PREF);
	}

	@Override
	public void saveStringValue(String key, String value) {
		super.saveStringValue(KEY_FAO_VERSION, FAO_VERSION);
		super.saveStringValue(key, value);
	}

	/**
	 * true when the stored data was written by another version of the store and must not be read.
	 */
	public boolean isFaoVersion() {
		String version = getStringByKey(KEY_FAO_VERSION, FAO_VERSION);
		return !FAO_VERSION.equals(version);
	}
}
