package com.zalravan.mft.model.eventbus;

/**
 * Posted when the user's points change.
 */
public class PointsEvent {

    /**
     * The value is fixed at construction; the event carries nothing else.
     */
    private int point;

    public PointsEvent(int point) {
        this.point = point;
    }

    public int getPoint() {
        return point;
    }
}
