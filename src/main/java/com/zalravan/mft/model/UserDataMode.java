/*
 * Serializable response envelope with a code, message and total, wrapping one DataBean of four int
 * counts for attentions, consults, replies and dynamics. getData returns null when data was never
 * set, so callers should check it before reading the counts.
 */
package com.zalravan.mft.model;

import java.io.Serializable;

/**
 * Counts shown on the Mine tab.
 */
public class UserDataMode implements Serializable {

    private int code;
    private String msg;
    private int total;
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
     * Counts of attentions, consults, replies and dynamics.
     */
    public static class DataBean implements Serializable {

        /**
         * Like every int field, a count that is never set reads as 0.
         */
        private int attentionNum;
        private int consultNum;
        private int replyNum;
        private int dynamicNum;

        public int getAttentionNum() {
            return attentionNum;
        }

        public int getConsultNum() {
            return consultNum;
        }

        public int getReplyNum() {
            return replyNum;
        }

        public int getDynamicNum() {
            return dynamicNum;
        }
    }
}
