/*
 * Represents a paged list reply. code and msg describe the reply, total holds a count, and data
 * holds the items, each a DataBean describing one consultation entry with its poster, content,
 * field, status and counters. Both levels are Serializable with plain getters and setters, so a
 * whole reply can be serialized in one piece; nothing is validated or derived.
 */
package com.zalravan.mft.model;

import java.io.Serializable;
import java.util.List;

public class QuickReplayMode implements Serializable{

    private int code;
    private String msg;
    /**
     * Stored separately from data, and nothing keeps it equal to data.size(), so a reply with
     * total 40 and ten items is kept as is.
     */
    private int total;
    /**
     * Java serialization of this field works only when the runtime List, such as an ArrayList, and
     * every DataBean in it are Serializable; a null list is written as null.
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
     * Must stay Serializable, because each element of data is written along with its parent; a
     * non-serializable element would make writing the parent throw NotSerializableException.
     */
    public static class DataBean implements Serializable{

        private int replayCount;
        private String nickName;
        /**
         * masterId is a long while the other ids are ints, so a value above 2,147,483,647 fits
         * here but not in fieldId or contentId.
         */
        private long masterId;
        private String consultContent;
        private int displayMode;
        private String imageUrl;
        /**
         * isUnRead, displayMode and status are int codes left uninterpreted here; when unset they
         * read as 0.
         */
        private int isUnRead;
        private int fieldId;
        private int contentId;
        private int status;
        private String createTime;
        private String fieldName;
        private String userAccount;
        private int questionAnswerNum;

        public int getReplayCount() {
            return replayCount;
        }

        public String getNickName() {
            return nickName;
        }

        public long getMasterId() {
            return masterId;
        }

        public String getConsultContent() {
            return consultContent;
        }

        public int getDisplayMode() {
            return displayMode;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getIsUnRead() {
            return isUnRead;
        }

        public int getFieldId() {
            return fieldId;
        }

        public int getContentId() {
            return contentId;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFieldName() {
            return fieldName;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public int getQuestionAnswerNum() {
            return questionAnswerNum;
        }

        public void setReplayCount(int replayCount) {
            this.replayCount = replayCount;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setMasterId(long masterId) {
            this.masterId = masterId;
        }

        public void setConsultContent(String consultContent) {
            this.consultContent = consultContent;
        }

        public void setDisplayMode(int displayMode) {
            this.displayMode = displayMode;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIsUnRead(int isUnRead) {
            this.isUnRead = isUnRead;
        }

        public void setFieldId(int fieldId) {
            this.fieldId = fieldId;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        public void setQuestionAnswerNum(int questionAnswerNum) {
            this.questionAnswerNum = questionAnswerNum;
        }
    }
}
