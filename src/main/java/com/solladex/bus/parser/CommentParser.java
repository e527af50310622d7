/*
 * Reads one Comment object from the "data" value; unlike CommentsParser, the value is mapped to a
 * single object rather than a list.
 */
package com.solladex.bus.parser;

import com.google.gson.reflect.TypeToken;
import com.solladex.base.HiParser;
import com.solladex.base.util.JsonUtil;
import com.solladex.bus.entity.Comment;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class CommentParser extends HiParser {

	public CommentParser(String requestSource) {
		super(requestSource);
	}

	/**
	 * Holds a blank Comment until a response carrying "data" is parsed, so getPhotoComment does
	 * not start out null.
	 */
	private Comment photoComment = new Comment();

	@Override
	public void parserContent(JSONObject result) throws Exception {
		Type type = new TypeToken<Comment>() {
		}.getType();
		if (result.has("data")) {
			photoComment = JsonUtil.getGson().fromJson(result.getString("data"), type);
		}

	}

	public Comment getPhotoComment() {
		return photoComment;
	}

}
