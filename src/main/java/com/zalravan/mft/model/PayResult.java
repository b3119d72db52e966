/*
 * Collects the outcome of a payment from a string map into a Serializable object. The constructor
 * fills the status, result and memo, while orderCode and realPrice are filled only through their
 * setters.
 */
package com.zalravan.mft.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

public class PayResult implements Serializable {
    private String resultStatus;
    private String memo;
    private String orderCode;
    private String result;
    private double realPrice;

    /**
     * Reads resultStatus, result and memo from the given map.
     * @param map
     */
    public PayResult(Map<String, String> map) {
        // A null map yields an object whose strings are all null and whose realPrice is 0.0,
        // instead of throwing.
        if(null == map){
            return;
        }
        // Keys are compared exactly, case included, with the null-safe TextUtils.equals. Any other
        // key is ignored, so a map holding resultStatus and foo sets only resultStatus.
        for(String key : map.keySet()){
            if(TextUtils.equals(key,"resultStatus")){
                this.resultStatus = map.get(key);
            }else if(TextUtils.equals(key,"result")){
                this.result = map.get(key);
            }else if(TextUtils.equals(key,"memo")){
                this.memo = map.get(key);
            }
        }
    }

    public String getMemo() {
        return this.memo;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public String getResult() {
        return this.result;
    }

    public String getResultStatus() {
        return this.resultStatus;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }
}
