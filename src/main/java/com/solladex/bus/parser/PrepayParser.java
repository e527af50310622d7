/*
 * Extracts a pay id string from "data", but only when the inherited commonStateResult code is 0;
 * otherwise payId stays null.
 */
package com.solladex.bus.parser;

import com.google.gson.reflect.TypeToken;
import com.solladex.base.HiParser;
import com.solladex.base.util.JsonUtil;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class PrepayParser extends HiParser {

	public PrepayParser(String requestSource) {
		super(requestSource);
	}

	/**
	 * Null until a response with code 0 and a "data" key has been parsed.
	 */
	private String payId;

	@Override
	protected void parserContent(JSONObject result) throws Exception {
		if (commonStateResult.getCode() == 0) {
			Type payIdType = new TypeToken<String>() {
			}.getType();
			if (result.has("data")) {
				payId = JsonUtil.getGson().fromJson(result.getString("data"), payIdType);
			}
		}
	}

	public String getPayId() {
		return payId;
	}
}
