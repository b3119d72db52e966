/*
 * Event object built either with a size and a message or with only a reset flag. Each constructor
 * leaves the other fields at their defaults: reset is false in the first case, and size is 0 with
 * msg null in the second.
 */
package com.zalravan.mft.model.eventbus;

import java.io.Serializable;

public class DeleteMessage implements Serializable {
    private int size;
    private String msg;
    private boolean reset;

    public DeleteMessage(int size, String msg) {
        this.size = size;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the reset flag, though its name differs from the field and from setReset.
     */
    public boolean getResetData() {
        return reset;
    }

    public int getSize() {
        return size;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public DeleteMessage(boolean reset) {
        this.reset = reset;
    }
}
