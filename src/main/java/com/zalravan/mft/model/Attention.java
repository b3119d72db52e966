/*
 * Holds a single int attention status, 0 until set, with no range check.
 */
package com.zalravan.mft.model;

public class Attention {
    private int attentionStatus;

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }
}
