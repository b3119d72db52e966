/*
 * Serializable read-only set of the six strings a WeChat pay request takes: app id, partner id,
 * prepay id, nonce string, timestamp and signature. Even the timestamp is a string, which matches
 * the string fields of that request.
 */
package com.zalravan.mft.model;

import java.io.Serializable;

/**
 * WeChat pay parameters of an order, as the pay request needs them.
 */
public class WeiXinOrderInfo implements Serializable {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
