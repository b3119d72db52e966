/*
 * Cancel action for the delete confirm dialog. Running it does nothing.
 */
package com.zalravan.mft.app.mine.node;

class NoOpRunnable implements Runnable {
    final NodeManagerActivity activity;

    NoOpRunnable(NodeManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

    }
}
