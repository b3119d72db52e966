/*
 * Wraps a list of summary records in the same msg, total and code envelope as the detail wrapper,
 * and each nested DataBean carries a picture-url list in place of body text. Both classes are
 * Serializable getter/setter holders. Serializing the wrapper writes the list and every record in
 * it, which works only if the list implementation itself is serializable.
 */
package com.zalravan.mft.model;

import java.io.Serializable;
import java.util.List;

public class AroundSthListInfo implements Serializable{

    private String msg;
    private int total;
    private int code;
    /**
     * Held by reference as given and may be null or empty; toString prints it with List.toString,
     * e.g. data=[] for an empty list.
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

    public int getTotal() {
        return total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "AroundSthListInfo{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", total=" + total +
                ", data=" + data +
                '}';
    }

    /**
     * Shares the name DataBean with the detail wrapper's nested class, so code that uses both must
     * qualify this one as AroundSthListInfo.DataBean.
     */
    public static class DataBean implements Serializable{

        private long id;
        private String nickName;
        private int likeNum;
        private long pushTime;
        private long currentTime;
        private String newsTitle;
        private int toppingType;
        /**
         * May be null or empty; each element is a string kept unvalidated.
         */
        private List<String> picUrl;

        public long getCurrentTime() {
            return currentTime;
        }

        public long getId() {
            return id;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public String getNickName() {
            return nickName;
        }

        public List<String> getPicUrl() {
            return picUrl;
        }

        public long getPushTime() {
            return pushTime;
        }

        public int getToppingType() {
            return toppingType;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPicUrl(List<String> picUrl) {
            this.picUrl = picUrl;
        }

        public void setPushTime(long pushTime) {
            this.pushTime = pushTime;
        }

        public void setToppingType(int toppingType) {
            this.toppingType = toppingType;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "id=" + id +
                    ", nickName='" + nickName + '\'' +
                    ", likeNum=" + likeNum +
                    ", picUrl=" + picUrl +
                    ", pushTime=" + pushTime +
                    ", currentTime=" + currentTime +
                    ", newsTitle='" + newsTitle + '\'' +
                    ", toppingType='" + toppingType + '\'' +
                    '}';
        }
    }
}
