package com.solladex.bus.entity;

/**
 * @description 轮播图
 *
 * image is a file name under the banner folder (UUtil.getBannerImage); newsId opens the news.
 */
public class Banner {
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
