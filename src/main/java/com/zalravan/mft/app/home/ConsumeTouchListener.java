/*
 * Swallows every touch event on the view it is attached to by returning true, so the view's
 * default touch handling never gets the gesture.
 */
package com.zalravan.mft.app.home;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {

    final HomeLawyerLoginFragment2 fragment;

    ConsumeTouchListener(HomeLawyerLoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
