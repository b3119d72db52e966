/*
 * Reads the active network from ConnectivityManager and reports whether it is connected and what
 * kind it is. Several public methods give the same answer under other names, built on isConnected
 * or on getNetworkType returning 1. A missing manager or network counts as offline.
 */
package com.zalravan.mft.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Whether the device is online, and on what kind of network.
 */
public class NetworkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager is treated like having no active network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * Gives the same result as isConnected.
     */
    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    /**
     * Gives the same result as isConnected.
     */
    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    public static boolean isWifiConnected(Context context) {
        // Code 1 is Wi-Fi in getNetworkType.
        return getNetworkType(context) == 1;
    }

    public static boolean isWifi(Context context) {
        // Gives the same result as isWifiConnected.
        return isWifiConnected(context);
    }

    /** 0 offline, 1 wifi, 2 2G, 3 3G, 4 4G, 5 other mobile network. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // No active network, or one that is not connected yet, gives 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Only networks other than Wi-Fi reach here, and their mobile subtype picks the
        // generation.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            // Any subtype not listed, such as unknown (0), gives 5.
            default:
                return 5;
        }
    }
}
