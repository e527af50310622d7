/*
 * Builds a list of Comment records from the "data" value of a response with Gson and exposes it
 * through getRecordComments.
 */
package com.solladex.bus.parser;

import com.google.gson.reflect.TypeToken;
import com.solladex.base.HiParser;
import com.solladex.base.util.JsonUtil;
import com.solladex.bus.entity.Comment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//评论列表解析
public class CommentsParser extends HiParser {

	public CommentsParser(String requestSource) {
		super(requestSource);
	}

	/**
	 * Stays an empty list until a response carrying "data" is parsed.
	 */
	private List<Comment> recordComments = new ArrayList<Comment>();

	@Override
	public void parserContent(JSONObject result) throws Exception {
		// The anonymous TypeToken subclass keeps the generic argument, so Gson creates Comment
		// elements instead of generic maps.
		Type type = new TypeToken<List<Comment>>() {
		}.getType();
		if (result.has("data")) {
			recordComments = JsonUtil.getGson().fromJson(result.getString("data"), type);
		}

	}

	public List<Comment> getRecordComments() {
		return recordComments;
	}

}
