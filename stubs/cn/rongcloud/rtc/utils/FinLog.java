// Stand-in for RongCloud RTC's cn.rongcloud.rtc.utils.FinLog (call service not available here):
// writes to the Android log.
package cn.rongcloud.rtc.utils;

import android.util.Log;

public class FinLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
