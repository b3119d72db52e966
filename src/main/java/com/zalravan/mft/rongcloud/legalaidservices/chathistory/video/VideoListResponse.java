/*
 * Holds a parsed video-list reply: a status code, a message, a total and the list of items, each
 * with a plain getter and setter. Each VideoItem carries a file URL and a duration text plus two
 * UI flags, edit and selected, which the grid adapter reads and changes. Both classes are
 * Serializable.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.video;

import java.io.Serializable;
import java.util.List;

public class VideoListResponse implements Serializable {

    private int code;
    private String msg;
    private int total;
    /**
     * May be null or empty; the activity checks both before filling the grid.
     */
    private List<VideoItem> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<VideoItem> getData() {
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

    public void setData(List<VideoItem> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "VideoItem{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", total=" + total +
                ", data=" + data +
                '}';
    }

    public static class VideoItem implements Serializable {

        private String url;
        /**
         * Shown as-is in the cell's duration label; it is not parsed anywhere here.
         */
        private String time;
        /**
         * Both flags start false; the adapter sets edit on every item at once in setEditMode, and
         * sets selected on each checkbox click or resets it when the mode changes.
         */
        private boolean isEdit = false;
        private boolean selected = false;

        public String getUrl() {
            return url;
        }

        public String getTime() {
            return time;
        }

        public boolean isEdit() {
            return isEdit;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "url='" + url + '\'' +
                    ", time='" + time + '\'' +
                    ", isEdit=" + isEdit +
                    ", selected=" + selected +
                    '}';
        }
    }
}
