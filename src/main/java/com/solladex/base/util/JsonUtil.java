/*
 * Wraps one shared Gson instance, which can be used from several threads. Entities become JSON
 * text by their fields, getJsonObjectByEntity reparses that text as an org.json JSONObject, and
 * getEntityByString maps text back to the given class.
 */
package com.solladex.base.util;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class JsonUtil {

	private static final Gson gson = new Gson();

	public static Gson getGson() {
		return gson;
	}

	public static JSONObject getJsonObjectByString(String json) throws JSONException {
		return new JSONObject(json);
	}

	public static JSONObject getJsonObjectByEntity(Object entity) throws JSONException {
		return new JSONObject(gson.toJson(entity));
	}

	public static String toStringFromEntity(Object entity) {
		return gson.toJson(entity);
	}

	public static String toStringFromList(List<?> list) {
		return gson.toJson(list);
	}

	public static <T> T getEntityByString(String json, Class<T> type) {
		// Malformed text makes Gson throw; a null json gives null.
		return gson.fromJson(json, type);
	}
}
