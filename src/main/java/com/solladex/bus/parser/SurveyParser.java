/*
 * Maps the "data" value of a response onto one Survey object with the shared Gson instance,
 * readable through getSurvey.
 */
package com.solladex.bus.parser;

import com.google.gson.reflect.TypeToken;
import com.solladex.base.HiParser;
import com.solladex.base.util.JsonUtil;
import com.solladex.bus.entity.Survey;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class SurveyParser extends HiParser
{
    /**
     * Holds a blank Survey until a response with "data" is parsed, so the getter is not null
     * beforehand.
     */
    private Survey mSurvey = new Survey();

    public SurveyParser(String requestSource)
    {
        super(requestSource);
    }

    @Override
    protected void parserContent(JSONObject result) throws Exception
    {
        Type type = new TypeToken<Survey>()
        {}.getType();
        if(result.has("data"))
        {
            mSurvey = JsonUtil.getGson().fromJson(result.getString("data"), type);
        }
    }

    public Survey getSurvey()
    {
    	return mSurvey;
    }
}
