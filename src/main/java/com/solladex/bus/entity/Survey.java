/*
 * Bean with a survey's uuid and title. Both fields stay null until set, unlike the entities whose
 * uuid starts non-null.
 */
package com.solladex.bus.entity;

/**
 * @description 调查
 *
 * The latest survey, kept in InfoCache.
 */
public class Survey {
    private String uuid;
    private String title;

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

}
