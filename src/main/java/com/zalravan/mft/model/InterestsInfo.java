/*
 * Models the interest list response: a code, a message, a total and a list of interests. Each
 * DataBean has an id and a name with setters, plus a selected flag that screens toggle to mark the
 * user's picks.
 */
package com.zalravan.mft.model;

import java.io.Serializable;
import java.util.List;

/**
 * Interest list response.
 */
public class InterestsInfo implements Serializable {

    private int code;
    private String msg;
    private int total;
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
     * One interest; selected is set by the screens.
     */
    public static class DataBean implements Serializable {

        private String interestId;
        private String interestName;
        /**
         * Starts false unless set; setSelected changes it in place, so every holder of the same
         * DataBean sees the change.
         */
        private boolean selected;

        /**
         * A no-arg constructor plus setters allows building entries in code.
         */
        public DataBean() {
        }

        public String getInterestId() {
            return interestId;
        }

        public void setInterestId(String interestId) {
            this.interestId = interestId;
        }

        public String getInterestName() {
            return interestName;
        }

        public void setInterestName(String interestName) {
            this.interestName = interestName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
