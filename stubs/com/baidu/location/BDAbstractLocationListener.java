// Stand-in for Baidu Location's com.baidu.location.BDAbstractLocationListener (location service
// not available here): receives location fixes.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
