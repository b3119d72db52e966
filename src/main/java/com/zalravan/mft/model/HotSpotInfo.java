/*
 * Holds a three-level tree: an envelope (code, msg, total) holds a list of DataBean categories.
 * Each category has a classCode, className, image path and a list of ContentsBean items, and each
 * item has an int id, a name, a class code and three path Strings. Readers go down getData and
 * then getContents on each category. Nothing here initializes either list, so each level may be
 * null. Only the middle level, DataBean, implements Serializable.
 */
package com.zalravan.mft.model;

import java.io.Serializable;
import java.util.List;

public class HotSpotInfo {

    private int code;
    private String msg;
    /**
     * Set independently of data; no code here keeps it equal to the number of categories.
     */
    private int total;
    /**
     * Null until setData; returned as the same list reference, with no copy.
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

    public static class DataBean implements Serializable {

        /**
         * A String, as is onlineClassCode on each ContentsBean; nothing in this class compares or
         * links the two values.
         */
        private String classCode;
        private String className;
        private String imgPath;
        /**
         * Null until setContents is called. The getter returns the stored list, so appending
         * through it adds items to this category.
         */
        private List<ContentsBean> contents;

        public String getClassCode() {
            return classCode;
        }

        public String getClassName() {
            return className;
        }

        public List<ContentsBean> getContents() {
            return contents;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setClassCode(String classCode) {
            this.classCode = classCode;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setContents(List<ContentsBean> contents) {
            this.contents = contents;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        /**
         * Static nested, so an item holds no reference to the DataBean that contains it and can be
         * built or passed around on its own.
         */
        public static class ContentsBean {

            /**
             * The only numeric field in an item; it reads 0 when never set, so 0 cannot be told
             * apart from a missing id.
             */
            private int contentId;
            private String contentName;
            private String onlineClassCode;
            /**
             * The three path Strings are stored exactly as given, with no format, emptiness or
             * null checks.
             */
            private String onlinePath;
            private String answerSharePath;
            private String articlesSharePath;

            public int getContentId() {
                return contentId;
            }

            public String getContentName() {
                return contentName;
            }

            public String getOnlineClassCode() {
                return onlineClassCode;
            }

            public String getOnlinePath() {
                return onlinePath;
            }

            public String getAnswerSharePath() {
                return answerSharePath;
            }

            public String getArticlesSharePath() {
                return articlesSharePath;
            }

            public void setContentId(int contentId) {
                this.contentId = contentId;
            }

            public void setContentName(String contentName) {
                this.contentName = contentName;
            }

            public void setOnlineClassCode(String onlineClassCode) {
                this.onlineClassCode = onlineClassCode;
            }

            public void setOnlinePath(String onlinePath) {
                this.onlinePath = onlinePath;
            }

            public void setAnswerSharePath(String answerSharePath) {
                this.answerSharePath = answerSharePath;
            }

            public void setArticlesSharePath(String articlesSharePath) {
                this.articlesSharePath = articlesSharePath;
            }
        }
    }
}
