/*
 * Holds a bid-list reply: a numeric code plus a list of bid entries, each with an account, display
 * name, image URL, two int fields and a checked state. Both classes are Serializable so entries
 * can travel in Intent extras. The order detail screen passes a selected entry to BidActivity and
 * receives the whole list back that way.
 */
package com.zalravan.mft.app.mine.order.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class BidInfo implements Serializable {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * compareTo returns 0 for every pair, so all entries compare as equal and a stable sort such
     * as Collections.sort leaves the list in its original order.
     */
    public static class DataBean implements Serializable, Comparable<DataBean>{

        private String imageUrl;
        private int isBid;

        private boolean isChecked;
        private String realName;
        private int realType;
        private String userAccount;

        public String getImageUrl() {
            return imageUrl;
        }

        public int getIsBid() {
            return isBid;
        }

        public String getRealName() {
            return realName;
        }

        public int getRealType() {
            return realType;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIsBid(int isBid) {
            this.isBid = isBid;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setRealType(int realType) {
            this.realType = realType;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        /**
         * toString lists every field including isChecked; equals and hashCode are not overridden,
         * so list removal and lookup match entries by object identity, not by field values.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "userAccount='" + userAccount + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", realName='" + realName + '\'' +
                    ", realType=" + realType +
                    ", isBid=" + isBid +
                    ", isChecked=" + isChecked +
                    '}';
        }


        @Override
        public int compareTo(@NonNull DataBean o) {
            return 0;
        }
    }
}
