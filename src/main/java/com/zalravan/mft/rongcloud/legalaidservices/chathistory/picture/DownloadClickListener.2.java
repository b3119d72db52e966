package com.zalravan.mft.rongcloud.legalaidservices.chathistory.picture;

import android.Manifest;
import android.annotation.SuppressLint;
import android.view.View;

import com.zalravan.mft.R;
import com.zalravan.mft.rongcloud.legalaidservices.chathistory.task.DownloadPicTask;
import com.zalravan.mft.rongcloud.legalaidservices.chathistory.task.TaskQueue;
import com.zalravan.mft.util.NetworkUtils2;


import java.util.ArrayList;
import io.reactivex.functions.Consumer;

/**
 * Starts downloading the selected pictures once storage permission is granted and the network is
 * available.
 */
class DownloadClickListener implements View.OnClickListener{

    final PictureListActivity2 pictureActivity;

    DownloadClickListener(PictureListActivity2 activity){
        pictureActivity = activity;
    }
    @SuppressLint("CheckResult")
    @Override
    public void onClick(View view) {
        // Both storage permissions are requested; consent is a single Boolean result.
        pictureActivity.getLoadingHelper().requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .i(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean consent) throws Exception {
                        if (consent) {
                            if (!NetworkUtils2.isNetworkAvailable(pictureActivity)) {
                                pictureActivity.showToast(pictureActivity.getString(R.string.net_work_err_toast));
                                return;
                            }
                            // The buttons are disabled before queueing, so a repeated tap cannot
                            // start a second batch.
                            pictureActivity.setBottomButtonsEnabled(false);
                            pictureActivity.showToast(pictureActivity.getString(R.string.downloading2));
                            // The queue is built with 1, and all downloads in this batch go
                            // through it. Each download uses the item's remote URI, which is
                            // stored as its extension.
                            TaskQueue queue = new TaskQueue(1);
                            ArrayList<MediaItemInfo> selectedItems = pictureActivity.adapter.getSelectedItems();
                            for (int i = 0; i < selectedItems.size(); i++) {
                                queue.enqueue(new DownloadPicTask(pictureActivity, selectedItems.get(i).getExtension()));
                            }
                            // Given this listener so the callback can reach the activity when the
                            // queue finishes.
                            queue.start2(new PictureListActivity2DownloadCallback(DownloadClickListener.this));
                        } else {
                            pictureActivity.showToast(pictureActivity.getString(R.string.permission_deny));

                        }
                    }
                });
    }
}
