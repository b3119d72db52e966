/*
 * Wraps an entrustment list response: a code, a message, a total and a list of EntrustmentInfo
 * items, with read-only getters filled by deserialization.
 */
package com.zalravan.mft.model;

import java.io.Serializable;
import java.util.List;

/**
 * Entrustment list response; each item is an EntrustmentInfo.
 */
public class EntrustmentInfo2 implements Serializable {

    private int code;
    private String msg;
    private int total;
    private List<EntrustmentInfo> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<EntrustmentInfo> getData() {
        return data;
    }
}
