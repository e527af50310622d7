/*
 * Plain holder of two strings, authId and appKey, each with a getter and setter and null until
 * set.
 */
package com.solladex.base.bean;

/**
 * 请求验证信息，序列化后用app secret加密放在请求头"auth"中
 */
public class Auth {

	private String authId;
	private String appKey;

	public String getAuthId() {
		return authId;
	}

	public void setAuthId(String authId) {
		this.authId = authId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
}
