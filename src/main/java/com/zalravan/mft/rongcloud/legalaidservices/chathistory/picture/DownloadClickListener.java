package com.zalravan.mft.rongcloud.legalaidservices.chathistory.picture;

import android.Manifest;
import android.view.View;

import com.zalravan.mft.R;
import com.zalravan.mft.util.NetworkUtils2;
import com.zalravan.mft.rongcloud.legalaidservices.chathistory.task.DownloadPicTask;
import com.zalravan.mft.rongcloud.legalaidservices.chathistory.task.TaskQueue;

import java.util.ArrayList;
import io.reactivex.functions.Consumer;

/**
 * Downloads the selected pictures' remote URIs one at a time once storage permission is granted.
 */
class DownloadClickListener implements View.OnClickListener {

    final PictureListActivity activity;

    DownloadClickListener(PictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Asks for storage read and write permission; the callback receives true only when access
        // is granted.
        activity.getLoadingHelper().c(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .i((Consumer<Boolean>) b -> {
                    if (b) {

                        if (!NetworkUtils2.isNetworkConnected(activity)) {
                            activity.showToast(activity.getString(R.string.net_work_err_toast));
                            return;
                        }

                        // The buttons are disabled up front so a second tap cannot start another
                        // queue while downloads run.
                        activity.updateBottomButtons(false);
                        activity.showToast(activity.getString(R.string.downloading2));
                        // A queue of size 1 runs the downloads one after another.
                        TaskQueue mTaskQueue = new TaskQueue(1);
                        ArrayList<MediaItemInfo> selectedItems = activity.adapter.getSelectedItems();
                        for (int j = 0; j < selectedItems.size(); j++) {
                            // The extension field holds the remote URI, which may be empty for
                            // items that had no remote URI.
                            mTaskQueue.enqueue(new DownloadPicTask(activity, selectedItems.get(j).getExtension()));
                        }
                        mTaskQueue.start2(new PictureListActivityDownloadCallback(this));

                    } else {
                        activity.showToast(activity.getString(R.string.permission_deny));
                    }
                });


    }
}
