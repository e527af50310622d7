/*
 * Reads a User from the "user" key, not "data", and only when the inherited commonStateResult code
 * is 0.
 */
package com.solladex.bus.parser;

import com.google.gson.reflect.TypeToken;
import com.solladex.base.HiParser;
import com.solladex.base.util.JsonUtil;
import com.solladex.bus.entity.User;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class UserParser extends HiParser {

	public UserParser(String requestSource) {
		super(requestSource);
	}
	
	/**
	 * Left null when the code is nonzero or the "user" key is absent, so callers must check it.
	 */
	private User userInfo;

	@Override
	protected void parserContent(JSONObject result) throws Exception {
		if (commonStateResult.getCode() == 0) {
			Type userInfoType = new TypeToken<User>(){}.getType();
			if(result.has("user")) {
				userInfo = JsonUtil.getGson().fromJson(result.getString("user"), userInfoType);
			}
		}
	}
	
	public User getUserInfo() {
		return userInfo;
	}
}
