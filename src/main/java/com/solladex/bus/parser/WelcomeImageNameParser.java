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
	
	private String srt="";

	@Override
	protected void parserContent(JSONObject result) throws Exception {
			Type userInfoType = new TypeToken<String>(){}.getType();
			if(result.has("data")) {
				srt = JsonUtil.getGson().fromJson(result.getString("data"), userInfoType);
			}
	}
	
	public String getWelcomeImageName() {
		return srt;
	}
	
}
