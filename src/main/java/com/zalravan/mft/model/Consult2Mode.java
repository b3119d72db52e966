/*
 * Groups three lists of CalculatorMode, data, docData and penalData, under one msg and code
 * envelope. The lists are independent and held by reference as set, and any of them may be null.
 * Their items are Parcelable, so each can be passed on individually.
 */
package com.zalravan.mft.model;

import java.util.List;

public class Consult2Mode {

    private String msg;
    private int code;
    private List<CalculatorMode> data;
    private List<CalculatorMode> docData;
    private List<CalculatorMode> penalData;

    public int getCode() {
        return code;
    }

    public List<CalculatorMode> getData() {
        return data;
    }

    public List<CalculatorMode> getDocData() {
        return docData;
    }

    public String getMsg() {
        return msg;
    }

    public List<CalculatorMode> getPenalData() {
        return penalData;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<CalculatorMode> data) {
        this.data = data;
    }

    public void setDocData(List<CalculatorMode> docData) {
        this.docData = docData;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPenalData(List<CalculatorMode> penalData) {
        this.penalData = penalData;
    }


}
