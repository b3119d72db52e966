/*
 * Disables the detail screen's pay button without changing its text; the activity uses it for bid
 * result code 312.
 */
package com.zalravan.mft.app.lawyer.entrustment;

class DisableButtonRunnable implements Runnable {
    final EntrustmentDetailActivity activity;

    DisableButtonRunnable(EntrustmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.paybtn.setEnabled(false);
    }
}
