// Stand-in for Baidu Location's com.baidu.location.LocationClient (location service not available
// here). The location comes from the system property "mft.location", written
// "province,city,district,adCode" (default "北京市,北京市,东城区,110101"); an empty value reports a
// failed fix (TypeServerError). Fixes are delivered on the main thread after start().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String PROPERTY = "mft.location";
    public static final String DEFAULT_LOCATION = "北京市,北京市,东城区,110101";

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * The context is ignored in this stub, unlike Baidu's client, which needs it to reach the
     * location service.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        mainHandler.post(this::deliver);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void deliver() {
        if (!started) {
            return;
        }
        BDLocation location = current();
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
        if (started && option.getScanSpan() >= 1000) {
            mainHandler.postDelayed(this::deliver, option.getScanSpan());
        }
    }

    static BDLocation current() {
        String value = System.getProperty(PROPERTY, DEFAULT_LOCATION);
        String[] parts = value.split(",");
        // Any value with fewer than four comma-separated parts gives a failed fix with null
        // address fields, not only an empty value.
        if (parts.length < 4) {
            return new BDLocation(BDLocation.TypeServerError, null, null, null, null);
        }
        // Every parsed fix is reported as a network fix, never a GPS one.
        return new BDLocation(BDLocation.TypeNetWorkLocation, parts[0].trim(), parts[1].trim(), parts[2].trim(), parts[3].trim());
    }
}
