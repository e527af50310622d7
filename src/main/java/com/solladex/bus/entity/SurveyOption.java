package com.solladex.bus.entity;

/**
 * @description 公告页的部门按钮
 *
 * image is a drawable resource id; id is the announcement channel it switches to.
 */
public class SurveyOption {
    private int image;
    private String title;
    private int id;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
