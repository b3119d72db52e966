/*
 * Wraps a single detail record in an envelope of msg, total and code, with the record itself in
 * the nested DataBean. Both levels are plain getter/setter holders, and the outer toString appends
 * data through DataBean.toString, so printing the wrapper prints the whole record. Neither class
 * declares a serialVersionUID, so the JVM derives one from the class shape; any added, removed or
 * retyped field makes previously serialized bytes unreadable.
 */
package com.zalravan.mft.model;

import java.io.Serializable;

/**
 * Response wrapper for a single detail record. Serializable, and the nested DataBean is
 * Serializable too, so an instance with a non-null data field can be serialized.
 */
public class AroundSthDetailsInfo implements Serializable{

    /**
     * Envelope fields; code and total are primitives and read 0 until set, while msg reads null.
     */
    private String msg;
    private int total;
    private int code;
    /**
     * May be null; the outer toString then prints data=null instead of failing.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AroundSthDetailsInfo{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", total=" + total +
                ", data=" + data +
                '}';
    }

    /**
     * Detail payload. Like the list variant's DataBean this one is Serializable, so it
     * can be passed through Java serialization on its own or inside the wrapper.
     */
    public static class DataBean implements Serializable {

        /**
         * Identifier held as a long, unlike the int counters and status values below.
         */
        private long id;
        private String nickName;
        private int userType;
        private String imageUrl;
        private String newsTitle;
        private String newsContent;
        private int likeNum;
        /**
         * collectStatus and likeStatus are plain ints with no range check, so any value a caller
         * sets is kept as is.
         */
        private int collectStatus;
        private String sharePath;
        /**
         * Two long timestamps carried in the same record; this class only stores them and performs
         * no arithmetic or conversion on either.
         */
        private long pushTime;
        private long currentTime;
        private int likeStatus;


        public long getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public int getUserType() {
            return userType;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public String getNewsContent() {
            return newsContent;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public int getCollectStatus() {
            return collectStatus;
        }

        public String getSharePath() {
            return sharePath;
        }

        public long getPushTime() {
            return pushTime;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public int getLikeStatus() {
            return likeStatus;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public void setNewsContent(String newsContent) {
            this.newsContent = newsContent;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public void setCollectStatus(int collectStatus) {
            this.collectStatus = collectStatus;
        }

        public void setSharePath(String sharePath) {
            this.sharePath = sharePath;
        }

        public void setPushTime(long pushTime) {
            this.pushTime = pushTime;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public void setLikeStatus(int likeStatus) {
            this.likeStatus = likeStatus;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "id=" + id +
                    ", nickName='" + nickName + '\'' +
                    ", userType=" + userType +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", newsTitle='" + newsTitle + '\'' +
                    ", newsContent='" + newsContent + '\'' +
                    ", likeNum=" + likeNum +
                    ", collectStatus=" + collectStatus +
                    ", sharePath='" + sharePath + '\'' +
                    ", pushTime=" + pushTime +
                    ", currentTime=" + currentTime +
                    ", likeStatus=" + likeStatus +
                    '}';
        }
    }
}
