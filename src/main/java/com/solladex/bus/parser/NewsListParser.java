/*
 * Converts the "data" value of a response into News objects with the shared Gson instance and
 * hands the list out through getNewsList.
 */
package com.solladex.bus.parser;

import com.google.gson.reflect.TypeToken;
import com.solladex.base.HiParser;
import com.solladex.base.util.JsonUtil;
import com.solladex.bus.entity.News;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//资讯列表解析
public class NewsListParser extends HiParser {

    public NewsListParser(String requestSource) {
        super(requestSource);
    }

    /**
     * Starts as an empty list, so a response without "data" yields an empty list from the getter,
     * not null.
     */
    private List<News> newsList = new ArrayList<News>();

    @Override
    protected void parserContent(JSONObject result) throws Exception {
        Type listType = new TypeToken<List<News>>() {
        }.getType();
        if (result.has("data")) {
            newsList = JsonUtil.getGson().fromJson(result.getString("data"), listType);
        }
    }

    public List<News> getNewsList() {
        return newsList;
    }

}
