/*
 * Registers itself for every global layout of the root view as soon as it is constructed. Each
 * layout measures how much of the root view's height lies below the visible window frame. The
 * shown flag means listeners hear only of changes between hidden and shown, not of every layout.
 */
package com.zalravan.mft.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a screen's root view and tells listeners when the soft keyboard opens (with its
 * height) or closes.
 */
public class KeyboardHeightObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden();
    }

    private final View rootView;

    private final List<KeyboardListener> listeners = new ArrayList<>();

    /**
     * The state most recently reported, used so repeat layouts at the same state report nothing.
     */
    private boolean shown;

    public KeyboardHeightObserver(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * A listener added twice is called twice; remove drops one occurrence.
     */
    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    public void removeListener(KeyboardListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getRootView().getHeight();
        // For example, with a root height of 1920 and a visible bottom of 1100, 820 is hidden,
        // which is more than 480, so listeners get 820.
        int keyboardHeight = screenHeight - visible.bottom;
        // More than a quarter of the screen hidden counts as the keyboard.
        if (!shown && keyboardHeight > screenHeight / 4) {
            shown = true;
            // Iterating over a copy lets a listener remove itself during the callback.
            for (KeyboardListener listener : new ArrayList<>(listeners)) {
                listener.onKeyboardShown(keyboardHeight);
            }
        } else if (shown && keyboardHeight <= screenHeight / 4) {
            shown = false;
            for (KeyboardListener listener : new ArrayList<>(listeners)) {
                listener.onKeyboardHidden();
            }
        }
    }
}
