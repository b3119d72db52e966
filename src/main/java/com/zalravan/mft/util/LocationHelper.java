package com.zalravan.mft.util;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位: one location client for the whole app, kept by MyApplication.dataManager.
 */
public class LocationHelper {

    /**
     * Static: every instance shares one client, built with the application context of the first
     * instance.
     */
    private static LocationClient client;
    private static LocationClientOption defaultOption;

    public LocationHelper(Context context) {
        synchronized (LocationHelper.class) {
            if (client == null) {
                client = new LocationClient(context.getApplicationContext());
                // Later instances keep the first client and its options.
                client.setLocOption(createDefaultOption());
            }
        }
    }

    public boolean registerListener(BDAbstractLocationListener listener) {
        if (listener == null) {
            return false;
        }
        // The client is shared, so a listener gets fixes started by any caller until it is
        // unregistered.
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /** Applies the option; the client must be stopped for it to take effect, so it is stopped. */
    public static boolean setOption(LocationClientOption option) {
        // Needs a LocationHelper constructed first, or client is still null. The caller must call
        // startLocation again afterwards.
        if (option == null) {
            return false;
        }
        if (client.isStarted()) {
            client.stop();
        }
        client.setLocOption(option);
        return true;
    }

    /** 默认定位参数: with the address (province, city, district, area code), one fix per start. */
    public LocationClientOption createDefaultOption() {
        // Built once and shared. Changing the returned object changes the default for all callers.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setIsNeedAddress(true);
            defaultOption.setScanSpan(0);
        }
        return defaultOption;
    }

    public void startLocation() {
        // The guard keeps repeated calls from restarting a running client.
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stopLocation() {
        if (client.isStarted()) {
            client.stop();
        }
    }
}
