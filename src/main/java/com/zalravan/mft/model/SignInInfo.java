package com.zalravan.mft.model;

import java.io.Serializable;

/**
 * Sign-in response: the points earned and the days signed in a row.
 */
public class SignInInfo implements Serializable {

    private int code;
    private String msg;
    private int total;
    /**
     * data is a single object here, not a list as in the list responses.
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
     * Points earned and days signed in a row.
     */
    public static class DataBean implements Serializable {

        /**
         * signScore is what this one sign-in earned; the running balance is
         * UserScoreInfo.scoreTotal.
         */
        private int signScore;
        private int signDays;

        public int getSignScore() {
            return signScore;
        }

        public int getSignDays() {
            return signDays;
        }
    }
}
