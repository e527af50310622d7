/*
 * Collects three independent sections of one response into a single NewsPageItem: news from
 * "data", banners from "banners" and recommends from "recommends". Each key is parsed on its own
 * with Gson. Only lists that come back non-null and non-empty are set on the item, so absent or
 * empty sections leave the item's own values unchanged. Callers read the combined result through
 * getNewsPageItem.
 */
package com.solladex.bus.parser;

import com.google.gson.reflect.TypeToken;
import com.solladex.base.HiParser;
import com.solladex.base.util.JsonUtil;
import com.solladex.bus.entity.Banner;
import com.solladex.bus.entity.News;
import com.solladex.bus.entity.NewsPageItem;
import com.solladex.bus.entity.Recommend;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * News page parser: news, banners and recommends
 */
public class NewsPageItemParser extends HiParser
{
    /**
     * Created up front, so getNewsPageItem returns an object even when none of the three keys
     * appear.
     */
    private NewsPageItem mNewsPageItem = new NewsPageItem();

    private List<News> mNewses = new ArrayList<News>();

    private List<Banner> mBanners = new ArrayList<Banner>();

    private List<Recommend> mRecommends = new ArrayList<Recommend>();

    public NewsPageItemParser(String requestSource)
    {
        super(requestSource);
    }

    @Override
    protected void parserContent(JSONObject result) throws Exception
    {
        Type newType = new TypeToken<List<News>>()
        {}.getType();
        if(result.has("data"))
        {
            mNewses = JsonUtil.getGson().fromJson(result.getString("data"), newType);
        }
        Type bannerType = new TypeToken<List<Banner>>()
        {}.getType();
        if(result.has("banners"))
        {
            mBanners = JsonUtil.getGson().fromJson(result.getString("banners"), bannerType);
        }

        Type recommendsType = new TypeToken<List<Recommend>>()
        {}.getType();
        if(result.has("recommends"))
        {
            mRecommends = JsonUtil.getGson().fromJson(result.getString("recommends"), recommendsType);
        }

        // Example: a response with two entries under "data" and an empty "banners" array sets only
        // the news, because the banner list has size 0 and setBanner is skipped.
        if(mBanners != null && mBanners.size() > 0)
            mNewsPageItem.setBanner(mBanners);
        if(mNewses != null && mNewses.size() > 0)
            mNewsPageItem.setNews(mNewses);
        if(mRecommends != null && mRecommends.size() > 0)
            mNewsPageItem.setRecommend(mRecommends);
    }

    public NewsPageItem getNewsPageItem()
    {
    	return mNewsPageItem;
    }
}
