package com.zalravan.mft.util.listener;

import android.view.View;

/**
 * Told which item of a list was clicked, with the clicked view.
 */
public interface ViewCallback {
    /**
     * position is the clicked item's index in the list.
     */
    void accept(int position, View view);
}
