/*
 * Holds one reply for the news home page as three independent lists: a page of news, the carousel
 * banners and the recommendations. Nothing here keeps the lists in step or turns null into an
 * empty list, so readers must null-check each getter.
 */
package com.solladex.bus.entity;

import java.util.List;

/**
 * @description 资讯首页：一页新闻及其轮播图与推荐
 *
 * Filled by NewsPageItemParser; a list the reply did not carry stays null.
 */
public class NewsPageItem {
    private List<News> news;
    private List<Banner> banner;
    private List<Recommend> recommend;

    public List<News> getNews() {
        return news;
    }

    public void setNews(List<News> news) {
        this.news = news;
    }

    public List<Banner> getBanner() {
        return banner;
    }

    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public List<Recommend> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<Recommend> recommend) {
        this.recommend = recommend;
    }

}
