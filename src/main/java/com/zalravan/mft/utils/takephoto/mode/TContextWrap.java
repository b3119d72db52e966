/*
 * Carries the Activity, and optionally the Fragment, that a take-photo action runs from. The
 * Activity factory leaves fragment null. The Fragment factory also copies fragment.getActivity()
 * once, at build time.
 */
package com.zalravan.mft.utils.takephoto.mode;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class TContextWrap {
    private Activity activity;
    private Fragment fragment;

    private TContextWrap(Activity activity) {
        this.activity=activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return activity;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    private TContextWrap(Fragment fragment) {
        this.fragment=fragment;
        this.activity=fragment.getActivity();
    }

    public static TContextWrap of(Fragment fragment) {
        return new TContextWrap(fragment);
    }
}
