/*
 * Confirm action for the delete dialog: running it starts the activity's batch delete of the
 * selected groups.
 */
package com.zalravan.mft.app.mine.node;

class DeleteSelectedRunnable implements Runnable {
    final NodeManagerActivity activity;

    DeleteSelectedRunnable(NodeManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.deleteSelected();
    }
}
