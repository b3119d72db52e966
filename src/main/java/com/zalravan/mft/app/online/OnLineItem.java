package com.zalravan.mft.app.online;

import java.io.Serializable;

/**
 * One online-service title (tab): id and name.
 */
public class OnLineItem implements Serializable {

    /**
     * There are no setters, so callers can only read these values.
     */
    private String titleId;
    private String titleName;

    public String getTitleId() {
        return titleId;
    }

    public String getTitleName() {
        return titleName;
    }
}
