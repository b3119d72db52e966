package com.zalravan.mft.app.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * Banner list response: code, message, total and the banners of one position.
 */
public class BannerInfo implements Serializable {

    private int code;
    private String msg;
    private int total;
    /**
     * This is null when the answer has no list, so check it before iterating.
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

    /**
     * One banner: its image and the page it links to.
     */
    public static class DataBean implements Serializable {

        /**
         * Both are kept as received, and either may be null when the answer lacks it.
         */
        private String imgPath;
        private String linkUrl;

        public String getImgPath() {
            return imgPath;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
