/*
 * Serializable entry tying a creator to a Record through recordId, with a uuid and creation time;
 * it has the same fields as Collorecord but implements Serializable instead of IItem.
 */
package com.solladex.bus.entity;

import java.io.Serializable;

/**
 * @description 阅读记录
 */

public class ReadRecord implements Serializable {
    private String uuid = "";

    private String creator = "";

    private String recordId = "";

    private Long createTime = 0l;

    /**
     * Java serialization of this object fails unless record is null or itself serializable.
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
