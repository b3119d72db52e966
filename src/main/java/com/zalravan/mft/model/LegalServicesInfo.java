/*
 * Models a lawyer terminal's service history: a code, a message, a total and a list of served
 * users. Each DataBean holds a user account, name, image URL and time, all read-only and filled by
 * deserialization.
 */
package com.zalravan.mft.model;

import java.io.Serializable;
import java.util.List;

/**
 * Service history of a lawyer terminal.
 */
public class LegalServicesInfo implements Serializable {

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
     * One served user: account, name, photo and time.
     */
    public static class DataBean implements Serializable {

        private String userAccount;
        private String userName;
        private String imageUrl;
        /**
         * The time is a string and is returned exactly as received.
         */
        private String time;

        public String getUserAccount() {
            return userAccount;
        }

        public String getUserName() {
            return userName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTime() {
            return time;
        }
    }
}
