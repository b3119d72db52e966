/*
 * Debounces clicks app-wide with one static timestamp shared by every caller. All the named
 * variants return the same result as isClickAllowed.
 */
package com.zalravan.mft.util;

public class ClickUtils {
    private static long lastClickTime;
    private static final int INTERVAL_MS = 1000;

    public static boolean isClickAllowed() {
        long currentTimeMillis = System.currentTimeMillis();
        // The timestamp moves on every call, rejected ones too, so calls 600 ms apart are all
        // rejected after the first.
        boolean allowed = currentTimeMillis - lastClickTime >= INTERVAL_MS;
        lastClickTime = currentTimeMillis;
        return allowed;
    }

    public static boolean isFastClick() {
        return isClickAllowed();
    }

    public static boolean isNotFastClick() {
        return isClickAllowed();
    }

    public static boolean canClick() {
        return isClickAllowed();
    }

    public static boolean isValidClick() {
        return isClickAllowed();
    }

    public static boolean isClickable() {
        return isClickAllowed();
    }
}
