/*
 * Reacts to download-queue size reports for PictureListActivity by restoring its normal screen
 * once the queue is empty.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.picture;

import android.view.View;

import com.zalravan.mft.R;
import com.zalravan.mft.rongcloud.legalaidservices.chathistory.task.TaskCallback;

class PictureListActivityDownloadCallback implements TaskCallback {
    final PictureListActivity.DownloadClickListener binder;

    PictureListActivityDownloadCallback(PictureListActivity.DownloadClickListener binder) {
        this.binder = binder;
    }

    @Override
    public void onQueueSize(int size) {
        // Runs on the UI thread because it changes views. Only a size of 0 acts: it shows the
        // success toast, leaves select mode, resets mTvSelect to the select string, hides the
        // bottom bar and sets isNormalMode.
        this.binder.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (size == 0) {
                    binder.activity.showToast(binder.activity.getString(R.string.download_success2));
                    binder.activity.adapter.setSelectMode(false);
                    binder.activity.mTvSelect.setText(binder.activity.getString(R.string.select));
                    binder.activity.mContainerBottom.setVisibility(View.INVISIBLE);
                    binder.activity.isNormalMode = true;
                }

            }
        });
    }
}
