/*
 * Plain holder for one grid cell's int image and String title, each with a getter and setter;
 * image is 0 and title null until set.
 */
package com.solladex.bus.entity;

/**
 * @description 便民服务的一格
 *
 * image is a drawable resource id.
 */
public class BianmingOption {
    private int image;
    private String title;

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

}
