/*
 * Serializable response wrapper holding a status code, a message, an existence flag and at most
 * one ContentItem made of string fields. It only stores values and does no checking, so any field
 * left unset stays 0, false or null.
 */
package com.zalravan.mft.app.home.details;

import java.io.Serializable;

public class ContentResult implements Serializable {
    /**
     * contentId : 内容ID
     * contentName : 内容名称
     * contentDetail : 内容详情
     * classCode : 板块编号
     * status : 内容状态
     * createTime : 创建时间
     * updateTime : 更新时间
     * operator : 操作人
     * onlineUrl : 在线办理链接
     * id : 唯一标志
     */

    private int code;
    /**
     * The single content record, which is null until setData is called. AnswerFragment checks both
     * it and getOnlineUrl for null before opening the web page.
     */
    private ContentItem data;

    public String getMsg() {
        return msg;
    }

    private String msg;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public ContentItem getData() {
        return data;
    }

    /**
     * Bean-style getter name for isExistContent; the flag is false until setIsExistContent is
     * called.
     */
    public boolean isIsExistContent() {
        return isExistContent;
    }

    public void setIsExistContent(boolean isExistContent) {
        this.isExistContent = isExistContent;
    }

    private boolean isExistContent;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ContentItem data) {
        this.data = data;
    }

    /**
     * One content record. Every field is a String, including the timestamps and identifiers, so
     * nothing is parsed or format-checked here.
     */
    public static class ContentItem implements Serializable{
        private String contentId;
        private String contentName;
        private String contentDetail;
        private String classCode;
        private String status;
        private String createTime;
        private String updateTime;
        private String operator;
        /**
         * AnswerFragment passes onlineUrl as the secondUrl extra when it opens the online
         * processing page, and uses contentName as that page's title.
         */
        private String onlineUrl;
        private String id;

        public String getClassCode() {
            return classCode;
        }

        public String getContentDetail() {
            return contentDetail;
        }

        public String getContentId() {
            return contentId;
        }

        public String getContentName() {
            return contentName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getOnlineUrl() {
            return onlineUrl;
        }

        public String getOperator() {
            return operator;
        }

        public String getStatus() {
            return status;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setClassCode(String classCode) {
            this.classCode = classCode;
        }

        public void setContentDetail(String contentDetail) {
            this.contentDetail = contentDetail;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setContentName(String contentName) {
            this.contentName = contentName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOnlineUrl(String onlineUrl) {
            this.onlineUrl = onlineUrl;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
