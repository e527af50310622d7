/*
 * Reads an ApkUpdate object from the "apkupdate" key, but only when the inherited
 * commonStateResult reports code 0.
 */
package com.solladex.bus.parser;

import com.google.gson.reflect.TypeToken;
import com.solladex.base.HiParser;
import com.solladex.base.util.JsonUtil;
import com.solladex.bus.entity.ApkUpdate;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class ApkUpdateParser extends HiParser {

	public ApkUpdateParser(String requestSource) {
		super(requestSource);
	}
	
	/**
	 * Has no initializer, so the getter returns null unless the code was 0 and the "apkupdate" key
	 * was present.
	 */
	private ApkUpdate apkUpdate;

	@Override
	protected void parserContent(JSONObject result) throws Exception {
		if (commonStateResult.getCode() == 0) {
			Type apkUpdateType = new TypeToken<ApkUpdate>(){}.getType();
			if(result.has("apkupdate")) {
				apkUpdate = JsonUtil.getGson().fromJson(result.getString("apkupdate"), apkUpdateType);
			}
		}
	}
	
	public ApkUpdate getApkUpdate() {
		return apkUpdate;
	}
}
