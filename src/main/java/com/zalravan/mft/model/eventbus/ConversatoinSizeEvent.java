package com.zalravan.mft.model.eventbus;

/**
 * Posted when the number of unread conversations changes.
 */
public class ConversatoinSizeEvent {

    /**
     * Subscribers match on this exact class, so renaming it touches every subscriber.
     */
    private int num;

    public ConversatoinSizeEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
