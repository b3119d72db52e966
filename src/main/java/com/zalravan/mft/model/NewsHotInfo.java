/*
 * Wraps a list of news items with code, msg and total. Each DataBean item implements
 * MultiItemEntity and returns its displayMode from getItemType, so the multi-type adapter from
 * com.chad.library picks a row layout per item. The outer class's ITEM_TYPE_TXT (0) and
 * ITEM_TYPE_IMG_TXT (1) name the two values expected there. Items also carry a title, content,
 * source, push time, share path, picture URL, a long id and an int toppingType.
 */
package com.zalravan.mft.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class NewsHotInfo implements Serializable {
    /**
     * Declared on the wrapper but matched against each item's displayMode. An item that never had
     * displayMode set reads 0 and so lines up with ITEM_TYPE_TXT.
     */
    public static final int ITEM_TYPE_TXT = 0;
    public static final int ITEM_TYPE_IMG_TXT = 1;

    private int code;
    private String msg;
    private int total;
    /**
     * Null until setData is called. The getter returns the stored list, so edits through it change
     * this response.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so an item keeps no link to the response it came in and can be handed to an
     * adapter on its own.
     */
    public static class DataBean implements Serializable,MultiItemEntity {

        private String source;
        private int displayMode;
        private String newsTitle;
        private String newsContent;
        /**
         * Stored only. Nothing in this class sorts or filters items by it.
         */
        private int toppingType;
        private long id;
        /**
         * Stored as a String, not parsed into a time value, so ordering by it is ordering by text.
         */
        private String pushTime;
        private String sharePath;
        private String picUrl;

        public String getSource() {
            return source;
        }

        public int getDisplayMode() {
            return displayMode;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public String getNewsContent() {
            return newsContent;
        }

        public long getId() {
            return id;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getToppingType() {
            return toppingType;
        }

        public String getPushTime() {
            return pushTime;
        }

        public String getSharePath() {
            return sharePath;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setDisplayMode(int displayMode) {
            this.displayMode = displayMode;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public void setNewsContent(String newsContent) {
            this.newsContent = newsContent;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setToppingType(int toppingType) {
            this.toppingType = toppingType;
        }

        public void setPushTime(String pushTime) {
            this.pushTime = pushTime;
        }

        public void setSharePath(String sharePath) {
            this.sharePath = sharePath;
        }

        @Override
        public int getItemType() {
            // Passes displayMode through unmapped. A value of 1 matches ITEM_TYPE_IMG_TXT, 0
            // matches ITEM_TYPE_TXT, and any other number reaches the adapter unchanged.
            return displayMode;
        }

    }
}
