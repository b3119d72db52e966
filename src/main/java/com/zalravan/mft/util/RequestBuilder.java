package com.zalravan.mft.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Parameters the calculator requests send.
 */
public class RequestBuilder {

    /** The id of this device, sent as the machine id. */
    public static String buildParams(Context context) {
        // Settings.Secure.getString returns null when the setting has no value.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
