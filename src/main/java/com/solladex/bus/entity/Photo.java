package com.solladex.bus.entity;

/**
 * @description 相片
 *
 * The image lives under its owner's folder: ownerId/imageName.
 */
public class Photo {
    private String ownerId;
    private String imageName;

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

}
