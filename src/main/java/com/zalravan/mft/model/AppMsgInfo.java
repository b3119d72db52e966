/*
 * Models a push message response: a code, a message, a total and a single DataBean, not a list.
 * The outer fields have getters only, so their values come from whatever deserializes this object.
 * Both classes implement Serializable and can be passed between screens. In DataBean, only
 * userAccount and read have setters, and the device uses them to record whose message it is and
 * whether it was read.
 */
package com.zalravan.mft.model;

import java.io.Serializable;

/**
 * Push message response: the latest message for a user type.
 */
public class AppMsgInfo implements Serializable {

    private int code;
    private String msg;
    private int total;
    /**
     * A single message object, not a list, unlike the other list responses.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * One push message; read and userAccount are kept on the device.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String messageId;
        private String type;
        private String pushTitle;
        private String imgUrl;
        private String url;
        private String nextAction;
        private String userAccount;
        /**
         * Starts false; setRead changes it.
         */
        private boolean read;

        public String getId() {
            return id;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getType() {
            return type;
        }

        public String getPushTitle() {
            return pushTitle;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getNextAction() {
            return nextAction;
        }

        public String getUserAccount() {
            return userAccount;
        }

        /**
         * Marks which user this message belongs to.
         */
        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        public boolean isRead() {
            return read;
        }

        /**
         * Flips the read flag stored with the message.
         */
        public void setRead(boolean read) {
            this.read = read;
        }
    }
}
