/*
 * Labels the detail screen's pay button 已满 and posts LawyerEvent(true) on RxBus; the activity uses
 * it for bid result code 300.
 */
package com.zalravan.mft.app.lawyer.entrustment;

import com.zalravan.mft.model.eventbus.LawyerEvent;
import com.zalravan.mft.util.RxBus;

class SoldOutRunnable implements Runnable {
    final EntrustmentDetailActivity activity;

    SoldOutRunnable(EntrustmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.paybtn.setText("已满");
        RxBus.getInstance().post(new LawyerEvent(true));
    }
}
