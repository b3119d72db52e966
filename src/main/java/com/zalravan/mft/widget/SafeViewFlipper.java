package com.zalravan.mft.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * ViewFlipper that survives being detached while the system still thinks it is attached (a known
 * framework crash when onDetachedFromWindow throws IllegalArgumentException): flipping just stops.
 */
public class SafeViewFlipper extends ViewFlipper {

    public SafeViewFlipper(Context context) {
        super(context);
    }

    public SafeViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is swallowed; flipping is stopped so it does not go on
            // after detach.
            stopFlipping();
        }
    }
}
