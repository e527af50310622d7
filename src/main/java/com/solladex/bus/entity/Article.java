package com.solladex.bus.entity;

import com.solladex.base.IItem;

/**
 * @description 普法文章
 *
 * title and imgUrl are what a list shows (PhotoItemView.setData(title, imgUrl)). createTime is
 * the paging cursor (newest first).
 */
public class Article implements IItem {
    private String uuid = "";
    private String title;
    private String imgUrl;
    private long createTime;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

}
