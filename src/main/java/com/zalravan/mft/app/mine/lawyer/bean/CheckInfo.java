package com.zalravan.mft.app.mine.lawyer.bean;

import java.io.Serializable;

/**
 * Answer to the id card / licence number check: whether each is already registered.
 */
public class CheckInfo implements Serializable {

    private int code;
    private String msg;
    private int total;
    /**
     * This is null when the answer has no data, so check it before reading the flags.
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
     * Which of the two numbers already exist.
     */
    public static class DataBean implements Serializable {

        /**
         * One flag per number. The server decides what each value means; this class only carries
         * it.
         */
        private int idCardExist;
        private int licenseNumberExist;

        public int getIdCardExist() {
            return idCardExist;
        }

        public int getLicenseNumberExist() {
            return licenseNumberExist;
        }
    }
}
