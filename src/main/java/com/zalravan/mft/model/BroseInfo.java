/*
 * Holds one entry's picture-url list, title, related id, int type and two long times, each through
 * a plain getter and setter. It is not Serializable and does no checks, so a null picUrl list or a
 * zero id passes through unchanged.
 */
package com.zalravan.mft.model;

import java.util.List;

public class BroseInfo {
    private List<String> picUrl;
    private String title;
    /**
     * A long, so related ids beyond the int range fit.
     */
    private long relationId;
    private int type;
    private long createTime;
    private long currentTime;

    public long getCreateTime() {
        return createTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public List<String> getPicUrl() {
        return picUrl;
    }

    public long getRelationId() {
        return relationId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setPicUrl(List<String> picUrl) {
        this.picUrl = picUrl;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
