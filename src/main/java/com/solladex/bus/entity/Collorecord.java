/*
 * IItem entry tying a creator to a Record through recordId, with its own uuid and creation time.
 */
package com.solladex.bus.entity;

import com.solladex.base.IItem;

/**
 * @description 收藏
 *
 */

public class Collorecord implements IItem {
    private String uuid = "";
    private String creator = "";
    private String recordId = "";
    /**
     * Boxed Long starting at 0; setCreateTime(null) is accepted, and unboxing that result into a
     * long would throw.
     */
    private Long createTime = 0l;
    /**
     * Starts null and is set apart from recordId, so the two can disagree.
     */
    private Record record;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Record getRecord() {
        return record;
    }

    public void setRecord(Record record) {
        this.record = record;
    }

}
