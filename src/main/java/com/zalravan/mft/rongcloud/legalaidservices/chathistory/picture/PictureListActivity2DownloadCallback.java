package com.zalravan.mft.rongcloud.legalaidservices.chathistory.picture;

import android.view.View;

import com.zalravan.mft.R;
import com.zalravan.mft.rongcloud.legalaidservices.chathistory.task.TaskCallback;

/**
 * Download callback that puts PictureListActivity2 back into normal mode when the download queue
 * is empty.
 */
class PictureListActivity2DownloadCallback implements TaskCallback {
    final PictureListActivity2.DownloadClickListener binder;

    PictureListActivity2DownloadCallback(PictureListActivity2.DownloadClickListener binder) {
        this.binder = binder;
    }

    @Override
    public void onQueueSize(final int size) {
        // Queue updates may come from a worker thread, so the UI work is posted to the UI thread.
        binder.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A size of zero means every queued download has finished; other sizes are
                // ignored.
                if (size == 0) {
                    binder.activity.showToast(binder.activity.getString(R.string.download_success2));
                    binder.activity.adapter.setSelectMode(false);
                    binder.activity.mTvSelect.setText(binder.activity.getString(R.string.select));
                    binder.activity.mContainerBottom.setVisibility(View.INVISIBLE);
                    binder.activity.inNormalMode = true;
                }

            }
        });
    }
}
