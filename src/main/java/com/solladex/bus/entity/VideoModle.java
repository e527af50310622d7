/*
 * Bean for one video in the list cache. It holds ids, a Record with the title and comment count,
 * text details, a duration and a creation time. It implements IItem so VideotListCache can hold
 * it, and ObtainVideoListTracker reads the last item's getCreateTime as the next page cursor.
 */
package com.solladex.bus.entity;

import com.solladex.base.IItem;

/**
 * @description 视频
 *
 * The picture and the stream are found by uuid (UUtil.getLiveImage / getLiveUrl). duration is
 * in milliseconds. createTime is the paging cursor (newest first).
 */
public class VideoModle implements IItem {
    private String uuid = "";
    private String recordId = "";
    /**
     * Null until set, while recordId starts non-null; no setter keeps the two consistent.
     */
    private Record record;
    private String details;
    private long duration;
    /**
     * Reads 0 when never set, which would make a later page start from 0.
     */
    private long createTime;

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

    public Record getRecord() {
        return record;
    }

    public void setRecord(Record record) {
        this.record = record;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

}
