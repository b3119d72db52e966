/*
 * Carries a list of invite records, each with an image URL, account, phone and creation time, all
 * as Strings. The list is wrapped with code, msg, an int total and a long totalScore. Both this
 * class and its nested DataBean implement Serializable without declaring a serialVersionUID. The
 * JVM therefore derives the id from each class's members, and any change makes earlier serialized
 * forms unreadable.
 */
package com.zalravan.mft.model;

import java.io.Serializable;
import java.util.List;

public class InviteResultInfo implements Serializable {

    private int code;
    private String msg;
    private int total;

    /**
     * A long, unlike the int total, so sums above Integer.MAX_VALUE (2147483647) still fit. Its
     * getter and setter sit below the nested class.
     */
    private long totalScore;
    /**
     * Null until setData; the getter returns this same list.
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

    public static class DataBean implements Serializable {

        private String imageUrl;
        private String userAccount;
        /**
         * Kept as a raw String; nothing here parses or checks its format.
         */
        private String createTime;
        private String userPhone;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        @Override
        public String toString() {
            // userPhone is printed without quotes while the other Strings are quoted. A fresh
            // record therefore prints imageUrl='null' but userPhone=null.
            return "DataBean{" +
                    "imageUrl='" + imageUrl + '\'' +
                    ", userPhone=" + userPhone +
                    ", createTime='" + createTime + '\'' +
                    ", userAccount='" + userAccount + '\'' +
                    '}';
        }
    }

    public long getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(long totalScore) {
        this.totalScore = totalScore;
    }

    @Override
    public String toString() {
        // When data is null this prints data=null. Otherwise the list's toString renders each
        // record, which gives one DataBean{...} block per entry.
        return "InviteResultInfo{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", total=" + total +
                ", totalScore=" + totalScore +
                ", data=" + data +
                '}';
    }
}
