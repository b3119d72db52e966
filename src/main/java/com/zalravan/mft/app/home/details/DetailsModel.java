/*
 * Serializable list response holding a status code, a message, a total count and a list of related
 * items. Each item describes a linked resource by id, type, name, several path strings and a page
 * count. Fields are plain stored values with no validation, and getData returns null until setData
 * is called.
 */
package com.zalravan.mft.app.home.details;

import java.io.Serializable;
import java.util.List;

public class DetailsModel implements Serializable{

    private int code;
    private String msg;
    private List<RelatedContentItem> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Stored separately and never derived from data.size(), so the two values can differ.
     */
    private int total;

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RelatedContentItem> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<RelatedContentItem> data) {
        this.data = data;
    }

    /**
     * One related resource. relationType is a bare int with no constants defined here, so this
     * class gives its values no meaning.
     */
    public static class RelatedContentItem implements Serializable {

        private int relationId;
        private int relationType;
        private String relationName;
        private String relationPath;
        private String downloadPath;
        private String imgPath;
        private String sharePath;

        public String getDownloadPath() {
            return downloadPath;
        }

        public String getImgPath() {
            return imgPath;
        }

        public int getRelationId() {
            return relationId;
        }

        public String getRelationName() {
            return relationName;
        }

        public String getRelationPath() {
            return relationPath;
        }

        public int getRelationType() {
            return relationType;
        }

        public String getSharePath() {
            return sharePath;
        }

        public int getTotalPages() {
            return totalPages;
        }

        /**
         * Page count of the resource, stored as given; it defaults to 0.
         */
        private int totalPages;

        public void setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setRelationId(int relationId) {
            this.relationId = relationId;
        }

        public void setRelationName(String relationName) {
            this.relationName = relationName;
        }

        public void setRelationPath(String relationPath) {
            this.relationPath = relationPath;
        }

        public void setRelationType(int relationType) {
            this.relationType = relationType;
        }

        public void setSharePath(String sharePath) {
            this.sharePath = sharePath;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        /**
         * Prints every field on one line for logging, with strings in single quotes. A null name
         * prints as relationName='null', because string concatenation turns null into the text
         * null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "relationId=" + relationId +
                    ", relationType=" + relationType +
                    ", relationName='" + relationName + '\'' +
                    ", relationPath='" + relationPath + '\'' +
                    ", downloadPath='" + downloadPath + '\'' +
                    ", imgPath='" + imgPath + '\'' +
                    ", sharePath='" + sharePath + '\'' +
                    ", totalPages=" + totalPages +
                    '}';
        }
    }
}
