package com.solladex.base.bean;

/**
 * code and info of a reply's status; code 0 means the request did what it asked.
 */
public class CommonStateResult {

	private int code;
	private String info;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
