/*
 * Serializable response envelope for a region list: a status code, message and total beside the
 * list of DataBean entries. Every field is read-only except each entry's choose flag, so a screen
 * can mark a selection on the same objects it received.
 */
package com.zalravan.mft.model;

import java.io.Serializable;
import java.util.List;

/**
 * Region list response.
 */
public class RegionAreaInfo implements Serializable {

    private int code;
    private String msg;
    private int total;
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

    /**
     * One region; choose is set by the screens.
     */
    public static class DataBean implements Serializable {

        private String regionCode;
        private String regionName;
        private boolean choose;

        public String getRegionCode() {
            return regionCode;
        }

        public String getRegionName() {
            return regionName;
        }

        public boolean isChoose() {
            return choose;
        }

        /**
         * Changes the entry in place, so every holder of the same list sees it; unmarking earlier
         * choices is up to the caller.
         */
        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
