package com.zalravan.mft.anim;

import android.app.Activity;

import com.zalravan.mft.R;

/**
 * Screen transitions; call right after startActivity or finish.
 */
public class ActivityAnimator {

    /** The new screen slides in from the right edge while the old one leaves to the left. */
    public static void slideInFromLeft(Activity activity) {
        // Only takes effect when called right after startActivity or finish; the first animation
        // is for the entering screen, the second for the leaving one.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /** The screen below slides back in from the left while the closing one leaves to the right. */
    public static void slideInFromRight(Activity activity) {
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
