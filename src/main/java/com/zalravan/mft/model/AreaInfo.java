/*
 * Models an area list response. data holds the top-level areas, and each DataBean nests the areas
 * under it in children, the same type at every level. A province holds its cities in children, and
 * each city holds its districts.
 */
package com.zalravan.mft.model;

import java.io.Serializable;
import java.util.List;

/**
 * Area list response: provinces, each with its cities and their districts.
 */
public class AreaInfo implements Serializable {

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
     * One area with the areas under it.
     */
    public static class DataBean implements Serializable {

        private String areaCode;
        private String areaName;
        /**
         * Starts as an empty list, so an area built in code can take children at once. getChildren
         * returns this live list, not a copy.
         */
        private List<DataBean> children = new java.util.ArrayList<>();

        /**
         * A no-arg constructor plus setters lets areas be built in code as well as deserialized.
         */
        public DataBean() {
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public List<DataBean> getChildren() {
            return children;
        }
    }
}
