/*
 * Serializable holder for a cartoon picture response: a code, a message, a total and the list of
 * pictures. Each picture has a description, id, path and sort number. Being Serializable lets the
 * picture list travel in an Intent extra from CartoonDetailActivity.start.
 */
package com.zalravan.mft.app.home.details.cartoon;

import java.io.Serializable;
import java.util.List;

/**
 * 漫画图片bean
 */

public class CartoonResponse implements Serializable{

    private int code;
    private String msg;
    private int total;
    /**
     * CartoonAdapter passes this list straight to CartoonDetailActivity.start.
     */
    private List<CartoonPicture> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CartoonPicture> getData() {
        return data;
    }

    public void setData(List<CartoonPicture> data) {
        this.data = data;
    }

    public static class CartoonPicture implements Serializable{

        /**
         * Shown under the current page; a null or empty value hides that line.
         */
        private String picDiscription;
        private int picId;
        /**
         * CartoonPagerAdapter loads this path into each page's zoomable view.
         */
        private String picPath;
        private int sortNo;

        public String getPicDiscription() {
            return picDiscription;
        }

        public void setPicDiscription(String picDiscription) {
            this.picDiscription = picDiscription;
        }

        public int getPicId() {
            return picId;
        }

        public void setPicId(int picId) {
            this.picId = picId;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public int getSortNo() {
            return sortNo;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }
    }
}
