/*
 * Wraps the home class list response: code, message and total sit beside the list of classes, each
 * holding a code, a name and an icon path. All fields are read through getters only.
 */
package com.zalravan.mft.app.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * Home class list response: code, message, total and the classes.
 */
public class HomeClassInfo implements Serializable {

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
     * One home class: code, name and icon.
     */
    public static class DataBean implements Serializable {

        /**
         * The same three fields as ClassInfo, nested here as this response's own item type.
         */
        private String classCode;
        private String className;
        private String imgPath;

        public String getClassCode() {
            return classCode;
        }

        public String getClassName() {
            return className;
        }

        public String getImgPath() {
            return imgPath;
        }
    }
}
