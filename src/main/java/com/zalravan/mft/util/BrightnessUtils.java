package com.zalravan.mft.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Brightness of the screen as the system sets it.
 */
public class BrightnessUtils {

    /** 0 to 255; 125 when the system does not tell. */
    public static int getSystemBrightness(Context context) {
        // Reads the global system setting, not any brightness a single window has overridden.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }
}
