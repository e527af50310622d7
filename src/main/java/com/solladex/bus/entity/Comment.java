/*
 * Bean for one comment on a record. It holds ids for the record, the writer and the addressee, and
 * pairs each person id with a User field for the resolved user, plus the text and the time. It
 * implements IItem, which lets UploadPhotoCommentTracker insert one at the head of
 * CommentItemCache. No setter here updates or checks the matching id and User pair, so callers
 * must fill both.
 */
package com.solladex.bus.entity;

import com.solladex.base.IItem;

/**
 * @description 评论
 *
 * A top-level comment has nodeId equal to its own uuid (or null); a reply carries the nodeId of
 * the comment it answers and names its recepter. createTime is the paging cursor (newest first).
 */
public class Comment implements IItem {
    /**
     * Starts non-null, unlike the other String fields, which stay null until set.
     */
    private String uuid = "";
    private String nodeId;
    private String recordId;
    private String createrId;
    /**
     * Independent of createrId; setting one leaves the other as it was.
     */
    private User creater;
    private String recepterId;
    private User recepter;
    private String content;
    /**
     * A primitive, so it reads 0 when the reply never set it.
     */
    private long createTime;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getCreaterId() {
        return createrId;
    }

    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    public User getCreater() {
        return creater;
    }

    public void setCreater(User creater) {
        this.creater = creater;
    }

    public String getRecepterId() {
        return recepterId;
    }

    public void setRecepterId(String recepterId) {
        this.recepterId = recepterId;
    }

    public User getRecepter() {
        return recepter;
    }

    public void setRecepter(User recepter) {
        this.recepter = recepter;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

}
