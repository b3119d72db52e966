/*
 * Holds a response made of a status code, a message, a total count and a list of viewed items.
 * Each item carries an id, a related id, an update-time string and a title. Every field is read
 * and written only through plain getters and setters that store and return values without checks
 * or copies.
 */
package com.zalravan.mft.app.mine.viewd;

import java.util.List;

public class ViewedData {

    private int code;
    private String msg;
    private int total;
    private List<ViewedItem> list;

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

    public List<ViewedItem> getList() {
        return list;
    }

    public void setList(List<ViewedItem> list) {
        this.list = list;
    }

    public static class ViewedItem {

        private int id;
        private int relationId;
        private String updateTime;
        private String title;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public int getRelationId() {
            return relationId;
        }

        public void setRelationId(int relationId) {
            this.relationId = relationId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
