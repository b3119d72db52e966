/*
 * Event object holding one flag that tells receivers whether to refresh; the flag stays mutable
 * after construction.
 */
package com.zalravan.mft.model.eventbus;

public class LawyerEvent {
    private boolean isRefresh;

    public LawyerEvent(boolean refresh) {
        isRefresh = refresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
