/*
 * Event object carrying one flag that tells receivers whether the area changed; the flag can still
 * be changed after construction.
 */
package com.zalravan.mft.model.eventbus;

public class AreaEvent {
    private boolean isAreaChanged;

    public AreaEvent(boolean isAreaChanged) {
        this.isAreaChanged = isAreaChanged;
    }

    public boolean isAreaChanged() {
        return isAreaChanged;
    }

    public void setAreaChanged(boolean areaChanged) {
        isAreaChanged = areaChanged;
    }
}
