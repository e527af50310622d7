/*
 * Maps the "data" value of a response to a list of Article objects with the shared Gson instance
 * and hands it out through getArtsList.
 */
package com.solladex.bus.parser;

import com.google.gson.reflect.TypeToken;
import com.solladex.base.HiParser;
import com.solladex.base.util.JsonUtil;
import com.solladex.bus.entity.Article;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//资讯列表解析
public class ArtsListParser extends HiParser {

    public ArtsListParser(String requestSource) {
        super(requestSource);
    }

    /**
     * Empty by default and replaced only when "data" exists; the getter returns this same
     * instance, not a copy.
     */
    private List<Article> artsList = new ArrayList<Article>();

    @Override
    protected void parserContent(JSONObject result) throws Exception {
        Type arts = new TypeToken<List<Article>>() {
        }.getType();
        if (result.has("data")) {
            artsList = JsonUtil.getGson().fromJson(result.getString("data"), arts);
        }
    }

    public List<Article> getArtsList() {
        return artsList;
    }

}
