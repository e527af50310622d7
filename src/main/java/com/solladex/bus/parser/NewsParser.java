/*
 * Reads a single News object from the "data" value of a response with the shared Gson instance and
 * exposes it through getNews.
 */
package com.solladex.bus.parser;

import com.google.gson.reflect.TypeToken;
import com.solladex.base.HiParser;
import com.solladex.base.util.JsonUtil;
import com.solladex.bus.entity.News;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class NewsParser extends HiParser
{
    /**
     * A blank News is returned when the response has no "data" key.
     */
    private News mNews = new News();

    public NewsParser(String requestSource)
    {
        super(requestSource);
    }

    @Override
    protected void parserContent(JSONObject result) throws Exception
    {
        Type type = new TypeToken<News>()
        {}.getType();
        if(result.has("data"))
        {
        	mNews = JsonUtil.getGson().fromJson(result.getString("data"), type);
        }
    }

    public News getNews()
    {
    	return mNews;
    }
}
