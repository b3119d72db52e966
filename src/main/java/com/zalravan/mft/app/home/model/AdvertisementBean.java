/*
 * Holds a list response of advert entries together with a status code, a message and a total
 * count, as plain fields behind getters and setters.
 */
package com.zalravan.mft.app.home.model;

import java.io.Serializable;
import java.util.List;

public class AdvertisementBean implements Serializable {

    private int code;
    private String msg;
    private int total;
    /**
     * Stays null until setData is called; getData returns the same list object that was set.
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
     * Must also be Serializable, because serializing the outer object writes each entry of the
     * data list and would fail on a non-serializable element.
     */
    public static class DataBean implements Serializable {

        private long advertId;
        private String advertName;
        private int advertType;
        private String imagerUrl;
        /**
         * Kept as an int flag rather than a boolean, so any int value is accepted.
         */
        private int isNextAdvert;

        public long getAdvertId() {
            return advertId;
        }

        public String getAdvertName() {
            return advertName;
        }

        public int getAdvertType() {
            return advertType;
        }

        public String getImagerUrl() {
            return imagerUrl;
        }

        public int getIsNextAdvert() {
            return isNextAdvert;
        }

        public void setAdvertId(long advertId) {
            this.advertId = advertId;
        }

        public void setAdvertName(String advertName) {
            this.advertName = advertName;
        }

        public void setAdvertType(int advertType) {
            this.advertType = advertType;
        }

        public void setImagerUrl(String imagerUrl) {
            this.imagerUrl = imagerUrl;
        }

        public void setIsNextAdvert(int isNextAdvert) {
            this.isNextAdvert = isNextAdvert;
        }
    }
}
