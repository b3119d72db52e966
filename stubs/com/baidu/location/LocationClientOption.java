// Stand-in for Baidu Location's com.baidu.location.LocationClientOption (location service not
// available here): how the client locates (whether it wants the address, how often it repeats).
package com.baidu.location;

public class LocationClientOption {

    private boolean needAddress;
    private int scanSpan;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    /** Milliseconds between fixes; below 1000 means one fix per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }
}
