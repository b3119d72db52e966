/*
 * Holds a response for the attention list: a code, a total, a message and the list of items, all
 * set once through the constructor.
 */
package com.zalravan.mft.app.mine.attention;

import java.io.Serializable;
import java.util.List;

public class AttentionListResponse implements Serializable {

    private int code;
    private int total;
    private String msg;
    private List<AttentionItem> data;

    public AttentionListResponse(int code, int total, String msg, List<AttentionItem> data) {
        this.code = code;
        this.total = total;
        this.msg = msg;
        this.data = data;
    }


    /**
     * One row of the list, Serializable like its outer class.
     */
    public static class AttentionItem implements Serializable {

        private String title;
        private String updateTime;
        /**
         * Public and also exposed by isSelect and setSelect; AttentionAdapter reads it to choose
         * the checked or unchecked icon for a row.
         */
        public boolean isSelect;

        public String getTitle() {
            return title;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
