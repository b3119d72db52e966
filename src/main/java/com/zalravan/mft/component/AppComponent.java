package com.zalravan.mft.component;

import android.content.Context;

/**
 * Shared state of the web pages: the page state and a listener told when the user goes back from
 * a page.
 */
public class AppComponent {

    public interface BackListener {
        void onBack();
    }

    private static AppComponent instance;

    /** State of the page shown; 0 when a page opens. */
    public int state;

    public BackListener backListener;

    /**
     * One instance per process, made on the first call; state and backListener are shared by every
     * caller.
     */
    public static AppComponent getInstance(Context context) {
        if (instance == null) {
            instance = new AppComponent();
        }
        return instance;
    }
}
