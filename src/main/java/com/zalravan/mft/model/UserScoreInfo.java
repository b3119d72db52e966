package com.zalravan.mft.model;

import java.io.Serializable;

/**
 * The user's points and sign-in state.
 */
public class UserScoreInfo implements Serializable {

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
     * Total points, sign-in state (field name as the server sends it), days signed and notice.
     */
    public static class DataBean implements Serializable {

        /**
         * scoreTotal is the whole balance, unlike SignInInfo.signScore, which is the gain from one
         * sign-in.
         */
        private int scoreTotal;
        /**
         * Correcting the spelling would break the match with the server's name, and the value
         * would then always read 0.
         */
        private int signSatus;
        private int signDays;
        private String notice;

        public int getScoreTotal() {
            return scoreTotal;
        }

        public int getSignSatus() {
            return signSatus;
        }

        public int getSignDays() {
            return signDays;
        }

        public String getNotice() {
            return notice;
        }
    }
}
