// Stand-in for RongCloud CallKit's io.rong.callkit.util.CallKitUtils (call service not available
// here): dp to pixels.
package io.rong.callkit.util;

import android.content.Context;

public class CallKitUtils {

    public static int dp2px(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
