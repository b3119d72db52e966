/*
 * Holds the online catalogue data as plain serializable objects. An OnlineListInfo carries a level
 * and a list of class entries, each class entry may carry a list of subclass entries, and every
 * level exposes name, image path and URL fields through getters and setters. Both nested types are
 * inner classes, not static ones, so each instance keeps a reference to an enclosing
 * OnlineListInfo, can only be built through one, and serializes that enclosing object with it.
 * ClassAdapter reads the class entries and SubClassAdapter reads the subclass entries.
 */
package com.zalravan.mft.app.online;

import java.io.Serializable;
import java.util.List;

public class OnlineListInfo implements Serializable {

    private int level;
    /**
     * May be null, since nothing here replaces a null with an empty list.
     */
    private List<OnLineClassEntity> onLineClass;

    public int getLevel() {
        return level;
    }

    public List<OnLineClassEntity> getOnLineClass() {
        return onLineClass;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setOnLineClass(List<OnLineClassEntity> onLineClass) {
        this.onLineClass = onLineClass;
    }

    @Override
    public String toString() {
        // Concatenating the nested list calls each OnLineClassEntity.toString in turn, and those
        // call SubClassEntity.toString, so the output includes every subclass.
        return "OnlineListInfo{" +
                "level=" + level +
                ", onLineClass=" + onLineClass +
                '}';
    }

    public class OnLineClassEntity implements Serializable {

        private String classCode;
        private String contentTitle;
        /**
         * Passed to ImageLoader by ClassAdapter, which shows the default icon if the load fails.
         */
        private String imgPath;
        private String className;
        /**
         * ClassAdapter builds the WebViewActivity URLs from the subclass URLs, not from this field
         * or onlineURL.
         */
        private String detailURL;
        private String onlineURL;
        /**
         * A null or empty list makes ClassAdapter use the plain row layout, and a non-empty list
         * gets the nested subclass list.
         */
        private List<SubClassEntity> subClass;

        public String getClassCode() {
            return classCode;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getClassName() {
            return className;
        }

        public String getDetailURL() {
            return detailURL;
        }

        public String getOnlineURL() {
            return onlineURL;
        }

        public List<SubClassEntity> getSubClass() {
            return subClass;
        }

        public void setClassCode(String classCode) {
            this.classCode = classCode;
        }

        public void setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setDetailURL(String detailURL) {
            this.detailURL = detailURL;
        }

        public void setOnlineURL(String onlineURL) {
            this.onlineURL = onlineURL;
        }

        public void setSubClass(List<SubClassEntity> subClass) {
            this.subClass = subClass;
        }

        @Override
        public String toString() {
            return "OnLineClassEntity{" +
                    "classCode='" + classCode + '\'' +
                    ", contentTitle='" + contentTitle + '\'' +
                    ", imgPath='" + imgPath + '\'' +
                    ", className='" + className + '\'' +
                    ", detailURL='" + detailURL + '\'' +
                    ", onlineURL='" + onlineURL + '\'' +
                    ", subClass=" + subClass +
                    '}';
        }
    }

    public class SubClassEntity implements Serializable {

        private String subClassCode;
        /**
         * Sent to WebViewActivity as the secondUrl extra, along with the processing button label.
         */
        private String subOnlineURL;
        /**
         * Shown as the row text in SubClassAdapter and used as the WebViewActivity title.
         */
        private String subClassName;
        /**
         * Loaded into the subclass row image by SubClassAdapter.
         */
        private String subImgPath;
        /**
         * Must be non-empty for a click in ClassAdapter's nested list to open WebViewActivity. It
         * is the base of both the page URL and the share URL.
         */
        private String subDetailURL;
        private String contentTitle;

        public String getSubClassCode() {
            return subClassCode;
        }

        public String getSubOnlineURL() {
            return subOnlineURL;
        }

        public String getSubClassName() {
            return subClassName;
        }

        public String getSubImgPath() {
            return subImgPath;
        }

        public String getSubDetailURL() {
            return subDetailURL;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public void setSubClassCode(String subClassCode) {
            this.subClassCode = subClassCode;
        }

        public void setSubOnlineURL(String subOnlineURL) {
            this.subOnlineURL = subOnlineURL;
        }

        public void setSubClassName(String subClassName) {
            this.subClassName = subClassName;
        }

        public void setSubImgPath(String subImgPath) {
            this.subImgPath = subImgPath;
        }

        public void setSubDetailURL(String subDetailURL) {
            this.subDetailURL = subDetailURL;
        }

        public void setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
        }

        @Override
        public String toString() {
            return "SubClassEntity{" +
                    "subClassCode='" + subClassCode + '\'' +
                    ", subOnlineURL='" + subOnlineURL + '\'' +
                    ", subClassName='" + subClassName + '\'' +
                    ", subImgPath='" + subImgPath + '\'' +
                    ", subDetailURL='" + subDetailURL + '\'' +
                    ", contentTitle='" + contentTitle + '\'' +
                    '}';
        }
    }
}
