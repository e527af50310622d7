package com.solladex.bus.entity;

import com.solladex.base.IItem;

/**
 * @description 资讯
 *
 * The list shows record's title and comment count. uuid opens the detail page; recordId keys
 * its comments. createTime is the paging cursor (newest first).
 */
public class News implements IItem {
    private String uuid = "";
    private String recordId = "";
    private long createTime;
    private Record record;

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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Record getRecord() {
        return record;
    }

    public void setRecord(Record record) {
        this.record = record;
    }

}
