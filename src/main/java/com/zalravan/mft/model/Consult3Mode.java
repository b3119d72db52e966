/*
 * Models the legal opinion class list: a code, a message, a total and a list of classes. Each
 * DataBean has read-only code, name, icon URL and page URL fields, filled by deserialization and
 * Serializable for passing between screens.
 */
package com.zalravan.mft.model;

import java.io.Serializable;
import java.util.List;

/**
 * Legal opinion classes response.
 */
public class Consult3Mode implements Serializable {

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
     * One class: code, name, icon and the page it opens.
     */
    public static class DataBean implements Serializable {

        private String classCode;
        private String className;
        private String classIconUrl;
        /**
         * The page address opened for this class, kept as a string.
         */
        private String classUrl;

        public String getClassCode() {
            return classCode;
        }

        public String getClassName() {
            return className;
        }

        public String getClassIconUrl() {
            return classIconUrl;
        }

        public String getClassUrl() {
            return classUrl;
        }
    }
}
