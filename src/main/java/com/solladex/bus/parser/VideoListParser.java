/*
 * Turns the "data" value of a response into a list of VideoModle items with the shared Gson
 * instance, read through getVideoList.
 */
package com.solladex.bus.parser;

import com.google.gson.reflect.TypeToken;
import com.solladex.base.HiParser;
import com.solladex.base.util.JsonUtil;
import com.solladex.bus.entity.VideoModle;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

// 视频列表解析
public class VideoListParser extends HiParser {

	public VideoListParser(String requestSource) {
		super(requestSource);
	}

	/**
	 * Empty by default; parsing replaces the whole list instead of adding to it, so a second parse
	 * drops the earlier items.
	 */
	private List<VideoModle> videoList = new ArrayList<VideoModle>();

	@Override
	protected void parserContent(JSONObject result) throws Exception {
		Type listType = new TypeToken<List<VideoModle>>() {
		}.getType();
		if (result.has("data")) {
			videoList = JsonUtil.getGson().fromJson(result.getString("data"),
					listType);
		}
	}

	public List<VideoModle> getVideoList() {
		return videoList;
	}

}
