/*
 * Serializable wrapper around a list of LawyerInfo records, plus a status code, a message and a
 * total count. total is stored by its own setter, not derived from the list's size.
 */
package com.zalravan.mft.model;

import java.io.Serializable;
import java.util.List;

public class LawyerData implements Serializable {

    private int code;
    private String msg;
    private int total;
    /**
     * Null until setData is called. The getter returns the same list, so edits through it change
     * this object.
     */
    private List<LawyerInfo> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<LawyerInfo> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setData(List<LawyerInfo> data) {
        this.data = data;
    }


}
