/*
 * Turns the "data" value of a response into a list of Announcement objects with the shared Gson
 * instance, filling in HiParser's parserContent hook. Callers read the result through
 * getAnnouncementList after parsing.
 */
package com.solladex.bus.parser;

import com.google.gson.reflect.TypeToken;
import com.solladex.base.HiParser;
import com.solladex.base.util.JsonUtil;
import com.solladex.bus.entity.Announcement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//公告列表解析
public class AnnouncementsListParser extends HiParser {

    public AnnouncementsListParser(String requestSource) {
        super(requestSource);
    }

    /**
     * Starts as an empty list, so the getter returns an empty list, not null, when the response
     * has no "data" key.
     */
    private List<Announcement> announcementList = new ArrayList<Announcement>();

    @Override
    protected void parserContent(JSONObject result) throws Exception {
        Type listType = new TypeToken<List<Announcement>>() {
        }.getType();
        if (result.has("data")) {
            announcementList = JsonUtil.getGson().fromJson(result.getString("data"), listType);
        }
    }

    public List<Announcement> getAnnouncementList() {
        return announcementList;
    }

}
