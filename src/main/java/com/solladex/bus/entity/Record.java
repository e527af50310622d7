package com.solladex.bus.entity;

import java.io.Serializable;

/**
 * @description 记录：新闻、视频等内容共用的标题与跟帖数
 *
 * Serializable, so ReadRecord, Collorecord and the IItem entities that hold one serialise.
 */
public class Record implements Serializable {
    private String title;
    private int commentNum;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

}
