/*
 * Single no-argument hook that a caller invokes to trigger an action.
 */
package com.zalravan.mft.app.home;

public interface HomeActionCallback {
    void onAction();
}
