/*
 * Reacts to download-queue size reports for PictureListActivity2 by restoring its normal screen
 * once the queue is empty.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.picture;

import android.view.View;

import com.zalravan.mft.R;
import com.zalravan.mft.rongcloud.legalaidservices.chathistory.task.TaskCallback;

class PictureListActivity2DownloadCallback implements TaskCallback {
    final PictureListActivity2.DownloadClickListener binder;

    PictureListActivity2DownloadCallback(PictureListActivity2.DownloadClickListener binder) {
        this.binder = binder;
    }

    @Override
    public void onQueueSize(final int size) {
        // Runs on the UI thread because it changes views. Only a size of 0 acts: it shows the
        // success toast, leaves select mode, resets mTvSelect to the select string, hides the
        // bottom bar and sets inNormalMode.
        binder.pictureActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (size == 0) {
                    binder.pictureActivity.showToast(binder.pictureActivity.getString(R.string.download_success2));
                    binder.pictureActivity.adapter.setSelectMode(false);
                    binder.pictureActivity.mTvSelect.setText(binder.pictureActivity.getString(R.string.select));
                    binder.pictureActivity.mContainerBottom.setVisibility(View.INVISIBLE);
                    binder.pictureActivity.inNormalMode = true;
                }

            }
        });
    }
}
