/*
 * Announcement item holding a uuid, a linked Record with its id, a creation time and an introduce
 * text, with plain get/set access.
 */
package com.solladex.bus.entity;

import com.solladex.base.IItem;

public class Announcement implements IItem {
    private String uuid = "";
    /**
     * record and introduce start null while the other fields start empty or zero; nothing here
     * keeps record and recordId in step.
     */
    private Record record;
    private String recordId = "";
    private Long createTime = 0l;
    private String introduce;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

}
