/*
 * Wraps a list of game entries with a status code, a message and a total count, and is read from
 * the outside in: getCode and getMsg first, then getData for the entries. Each DataBean carries
 * the same seven fields as GameMode, including its CalculatorMode children. Only the nested
 * DataBean implements Serializable; the outer class does not.
 */
package com.zalravan.mft.model;

import java.io.Serializable;
import java.util.List;

public class GameMode2 {

    private int code;
    private String msg;
    /**
     * Stored by its own setter and never computed from data, so total and data.size() can differ;
     * a caller that pages by total must not assume the two match.
     */
    private int total;
    /**
     * Null until setData is called. The getter returns the stored reference, so any edits made
     * through it land in this object.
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
     * Has the same fields as GameMode but is a separate type, so neither can be assigned to the
     * other. Converting between them means copying each value through its getters and setters. No
     * serialVersionUID is declared, so the JVM derives one from the class shape, and any member
     * change leaves earlier serialized forms unreadable.
     */
    public static class DataBean implements Serializable {

        private int id;
        private int applyCode;
        private String gameName;
        private String linkUrl;
        private String imgPath;
        private String remark;
        /**
         * The element type CalculatorMode is shared with GameMode. Whether a serialized DataBean
         * can carry these children depends on that class, which this one does not control.
         */
        private List<CalculatorMode> childData;

        public int getApplyCode() {
            return applyCode;
        }

        public List<CalculatorMode> getChildData() {
            return childData;
        }

        public String getGameName() {
            return gameName;
        }

        public int getId() {
            return id;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getRemark() {
            return remark;
        }

        public void setApplyCode(int applyCode) {
            this.applyCode = applyCode;
        }

        public void setChildData(List<CalculatorMode> childData) {
            this.childData = childData;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        @Override
        public String toString() {
            // Formatted like GameMode.toString: quoted Strings, bare ints, and the children list
            // rendered by its own toString.
            return "GameMode{" +
                    "id=" + id +
                    ", applyCode=" + applyCode +
                    ", gameName='" + gameName + '\'' +
                    ", linkUrl='" + linkUrl + '\'' +
                    ", imgPath='" + imgPath + '\'' +
                    ", remark='" + remark + '\'' +
                    ", childData=" + childData +
                    '}';
        }
    }
}
