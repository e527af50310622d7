package com.solladex.bus.entity;

/**
 * @description 推荐
 *
 * image is a file name under the recommend folder (UUtil.getRecommendsImage); newsId opens the
 * news.
 */
public class Recommend {
    private String newsId;
    private String image;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
