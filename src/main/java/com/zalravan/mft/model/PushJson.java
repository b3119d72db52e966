/*
 * Serializable read-only payload of a push: a long id, an int type, two separate titles, an
 * address and an int next-action code. Only getters are exposed.
 */
package com.zalravan.mft.model;

import java.io.Serializable;

/**
 * Extra data carried by a push notification.
 */
public class PushJson implements Serializable {

    private long id;
    private int type;
    private String title;
    private String pushTitle;
    private String url;
    /**
     * An int code set by the sender; nothing in this class gives meaning to its values.
     */
    private int nextAction;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getUrl() {
        return url;
    }

    public int getNextAction() {
        return nextAction;
    }
}
