/*
 * Wraps a list of consultation records in a code, msg and total envelope; each nested DataBean is
 * both Serializable and a MultiItemEntity from the BaseRecyclerViewAdapterHelper library. The only
 * derived value is the item type: getItemType returns displayMode, so a multi-type adapter from
 * that library picks each row's layout from that field. ITEM_TYPE and ITEM_TYPE1 name the values 0
 * and 1, but nothing in this class checks that displayMode is one of them.
 */
package com.zalravan.mft.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ConsultInfo implements Serializable{

    /**
     * Public constants with values 0 and 1; a record whose displayMode equals one of them reports
     * that same number from getItemType.
     */
    public static final int ITEM_TYPE = 0;
    public static final int ITEM_TYPE1 = 1;

    private int code;
    private String msg;
    private int total;
    /**
     * May be null or empty; the wrapper has no toString, so printing it shows only the default
     * class name and hash.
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
     * Serializable lets a record be put into an Intent or Bundle as a whole, and MultiItemEntity
     * lets the adapter ask it for a view type.
     */
    public static class DataBean implements Serializable,MultiItemEntity{

        private int displayMode;
        private String consultContent;
        private int contentId;
        private int replayCount;
        private int isUnRead;
        /**
         * Stored as a string, unlike the long times in sibling records, so any formatting comes
         * from whatever set it.
         */
        private String createTime;
        private int fieldId;
        private String fieldName;
        private String nickName;
        private String imageUrl;
        /**
         * masterId is the only long here; the other ids are ints.
         */
        private long masterId;
        private int status;
        private String userAccount;
        private int questionAnswerNum;

        public String getConsultContent() {
            return consultContent;
        }

        public int getContentId() {
            return contentId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDisplayMode() {
            return displayMode;
        }

        public int getFieldId() {
            return fieldId;
        }

        public String getFieldName() {
            return fieldName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getIsUnRead() {
            return isUnRead;
        }

        public long getMasterId() {
            return masterId;
        }

        public String getNickName() {
            return nickName;
        }

        public int getQuestionAnswerNum() {
            return questionAnswerNum;
        }

        public int getReplayCount() {
            return replayCount;
        }

        public int getStatus() {
            return status;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setConsultContent(String consultContent) {
            this.consultContent = consultContent;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDisplayMode(int displayMode) {
            this.displayMode = displayMode;
        }

        public void setFieldId(int fieldId) {
            this.fieldId = fieldId;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIsUnRead(int isUnRead) {
            this.isUnRead = isUnRead;
        }

        public void setMasterId(long masterId) {
            this.masterId = masterId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setQuestionAnswerNum(int questionAnswerNum) {
            this.questionAnswerNum = questionAnswerNum;
        }

        public void setReplayCount(int replayCount) {
            this.replayCount = replayCount;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        @Override
        public int getItemType() {
            return displayMode;
        }
    }
}
