/*
 * Labels the detail screen's pay button 已竞标 and disables it; the activity passes it to the dialog
 * for bid result code 311.
 */
package com.zalravan.mft.app.lawyer.entrustment;

class BidDoneRunnable implements Runnable {
    final EntrustmentDetailActivity activity;

    BidDoneRunnable(EntrustmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.paybtn.setText("已竞标");
        activity.paybtn.setEnabled(false);
    }
}
