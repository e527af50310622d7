/*
 * Carries one pushed message in raw form: an int type code and the unparsed JSON text, both
 * settable and readable.
 */
package com.solladex.bus.bean;

/**
 * 推送消息类，最原始的数据
 *
 */
public class PushData {

	private int dataType;
	private String jsonString;

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public int getDataType() {
		return dataType;
	}
	public void setjsonString(String jsonString) {
		this.jsonString = jsonString;
	}

	public String getjsonString() {
		return jsonString;
	}

}
