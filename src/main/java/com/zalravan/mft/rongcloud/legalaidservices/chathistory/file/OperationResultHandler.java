/*
 * Reacts to the download queue size reported through TaskCallback. When the queue reaches 0, it
 * shows a success message and returns the activity from select mode to normal mode.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.file;

import android.view.View;

import com.zalravan.mft.R;
import com.zalravan.mft.rongcloud.legalaidservices.chathistory.task.TaskCallback;

class OperationResultHandler implements TaskCallback {

  final FileListActivity activity;

  OperationResultHandler(FileListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onQueueSize(final int result) {
    // Posts to the UI thread so the view changes run there, whichever thread reports the size.
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Any size other than 0 is ignored, so the reset happens only once the queue has drained.
        if (result == 0) {
          activity.showMessage(activity.getString(R.string.download_success2));
          activity.adapter.setSelectMode(false);
          activity.mTvSelect.setText(activity.getString(R.string.select));
          activity.mContainerBottom.setVisibility(View.INVISIBLE);
          activity.isNormalMode = true;
        }
      }
    });
  }
}
