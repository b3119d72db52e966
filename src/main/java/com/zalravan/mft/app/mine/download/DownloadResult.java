/*
 * Serializable holder for a response carrying a status code, a message, a total and a list of
 * download items. DownloadActivity receives its items wrapped in ApiResult and uses the nested
 * DownloadItem, whose fields drive opening, naming and deleting a document.
 */
package com.zalravan.mft.app.mine.download;

import java.io.Serializable;
import java.util.List;

public class DownloadResult implements Serializable {


    private int code;
    private String msg;
    private int total;
    private List<DownloadItem> data;


    public int getCode() {
        return code;
    }

    public List<DownloadItem> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DownloadItem> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One downloaded document. relationId is what deletion sends, with several ids joined by
     * commas. title and downloadPath name the local file, detailURL builds the detail screen
     * address, and updateTime is shown up to its first space.
     */
    public static class DownloadItem implements Serializable{
        private String detailURL;
        private String downloadPath;
        private int id;
        /**
         * Deletion identifies items by this value, not by id.
         */
        private int relationId;
        private String title;
        private String updateTime;
        public String getDetailURL() {
            return detailURL;
        }

        public String getDownloadPath() {
            return downloadPath;
        }

        public int getId() {
            return id;
        }

        public int getRelationId() {
            return relationId;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setDetailURL(String detailURL) {
            this.detailURL = detailURL;
        }

        public void setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRelationId(int relationId) {
            this.relationId = relationId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
