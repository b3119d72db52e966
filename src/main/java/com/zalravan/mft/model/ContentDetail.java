/*
 * Wraps a list of content records with a code, a msg and an isExistContent flag. Each record
 * stores six fields: an id, a name, a body, a share path and two online fields. There are only
 * getters and setters, with no logic. The boolean accessors are named isIsExistContent and
 * setIsExistContent, and under JavaBeans naming both resolve to a property called isExistContent,
 * matching the field.
 */
package com.zalravan.mft.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable wrapper whose nested DataBean is also Serializable, so an instance with a non-empty
 * data list can be serialized.
 */
public class ContentDetail implements Serializable{

    private int code;
    private String msg;
    /**
     * Primitive, so it reads false until set.
     */
    private boolean isExistContent;
    /**
     * May be null or empty; no toString is defined, so printing shows only the default identity
     * string.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isIsExistContent() {
        return isExistContent;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setIsExistContent(boolean isExistContent) {
        this.isExistContent = isExistContent;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Serializable, like the outer class.
     */
    public static class DataBean implements Serializable {

        private String content;
        private String onlineClassCode;
        private String onlinePath;
        private String sharePath;
        /**
         * An int, like the contentId fields in CommitNode and ConsultInfo records.
         */
        private int contentId;
        private String contentName;

        public String getContent() {
            return content;
        }

        public int getContentId() {
            return contentId;
        }

        public String getContentName() {
            return contentName;
        }

        public String getOnlineClassCode() {
            return onlineClassCode;
        }

        public String getOnlinePath() {
            return onlinePath;
        }

        public String getSharePath() {
            return sharePath;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }

        public void setContentName(String contentName) {
            this.contentName = contentName;
        }

        public void setOnlineClassCode(String onlineClassCode) {
            this.onlineClassCode = onlineClassCode;
        }

        public void setOnlinePath(String onlinePath) {
            this.onlinePath = onlinePath;
        }

        public void setSharePath(String sharePath) {
            this.sharePath = sharePath;
        }
    }
}
