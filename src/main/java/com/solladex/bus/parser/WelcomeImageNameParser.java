/*
 * Reads a welcome image name string from "data"; unlike PrepayParser, it does not check the
 * commonStateResult code first.
 */
package com.solladex.bus.parser;

import com.google.gson.reflect.TypeToken;
import com.solladex.base.HiParser;
import com.solladex.base.util.JsonUtil;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class WelcomeImageNameParser extends HiParser {

	public WelcomeImageNameParser(String requestSource) {
		super(requestSource);
	}
	
	/**
	 * Starts as an empty string, so the getter returns a non-null value when "data" is absent.
	 */
	private String welcomeImageName="";

	@Override
	protected void parserContent(JSONObject result) throws Exception {
			Type imageNameType = new TypeToken<String>(){}.getType();
			if(result.has("data")) {
				welcomeImageName = JsonUtil.getGson().fromJson(result.getString("data"), imageNameType);
			}
	}
	
	public String getWelcomeImageName() {
		return welcomeImageName;
	}
	
}
