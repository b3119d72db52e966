/*
 * Holds a code and message around a single DataBean object, not a list and with no total. That
 * DataBean carries an int sameTpye, a newVersion String and a list of CartoonsBean entries. Each
 * entry has a class code, a class name, an int oprateType and a cartoon path. Callers reach the
 * entries through getData().getCartoons(), and either step can return null if it was never set.
 * All three classes implement Serializable without a serialVersionUID, so changing their members
 * breaks earlier serialized forms.
 */
package com.zalravan.mft.model;

import java.io.Serializable;
import java.util.List;

public class NewImageInfo implements Serializable {

    private int code;
    private String msg;
    /**
     * One object rather than a list; check it for null before calling getCartoons on it.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        private int sameTpye;
        /**
         * Stored as text with no parsing. Note that String.compareTo orders "1.10" before "1.9",
         * so ordering versions this way does not follow numeric order.
         */
        private String newVersion;
        /**
         * Null until setCartoons is called. The getter returns the stored list itself, not a copy.
         */
        private List<CartoonsBean> cartoons;

        public int getSameTpye() {
            return sameTpye;
        }

        public String getNewVersion() {
            return newVersion;
        }

        public List<CartoonsBean> getCartoons() {
            return cartoons;
        }

        public void setSameTpye(int sameTpye) {
            this.sameTpye = sameTpye;
        }

        public void setNewVersion(String newVersion) {
            this.newVersion = newVersion;
        }

        public void setCartoons(List<CartoonsBean> cartoons) {
            this.cartoons = cartoons;
        }

        /**
         * Static nested two levels deep, so an entry holds no reference to its DataBean and can be
         * created or serialized on its own.
         */
        public static class CartoonsBean implements Serializable{

            private String classCode;
            private int oprateType;
            private String cartoonPath;
            private String className;

            public String getClassCode() {
                return classCode;
            }

            public int getOprateType() {
                return oprateType;
            }

            public String getCartoonPath() {
                return cartoonPath;
            }

            public String getClassName() {
                return className;
            }

            public void setClassCode(String classCode) {
                this.classCode = classCode;
            }

            public void setOprateType(int oprateType) {
                this.oprateType = oprateType;
            }

            public void setCartoonPath(String cartoonPath) {
                this.cartoonPath = cartoonPath;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            @Override
            public String toString() {
                // Strings print quoted and oprateType bare, so a fresh entry shows
                // classCode='null' and oprateType=0. DataBean and the outer class define no
                // toString, so only these entries print their fields.
                return "CartoonsBean{" +
                        "classCode='" + classCode + '\'' +
                        ", oprateType=" + oprateType +
                        ", cartoonPath='" + cartoonPath + '\'' +
                        ", className='" + className + '\'' +
                        '}';
            }
        }
    }
}
