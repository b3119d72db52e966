/*
 * Holds two address strings, portalAddress and qaAddress, through plain getters and setters with
 * no checks; unset values stay null.
 */
package com.zalravan.mft.model;

/**
 * 获取门户和带律师的地址
 */

public class QAInfo {

    private String portalAddress;
    private String qaAddress;

    public String getPortalAddress() {
        return portalAddress;
    }

    public String getQaAddress() {
        return qaAddress;
    }

    public void setPortalAddress(String portalAddress) {
        this.portalAddress = portalAddress;
    }

    public void setQaAddress(String qaAddress) {
        this.qaAddress = qaAddress;
    }
}
