package com.zalravan.mft.app.mine.message;

import java.io.Serializable;

/**
 * Whether the user has unread messages.
 */
public class MessageRead implements Serializable {

    /**
     * False unless set from outside, since nothing in this class assigns it.
     */
    private boolean hasUnread;

    public boolean isHasUnread() {
        return hasUnread;
    }
}
