/*
 * Restores the activity's normal, non-select state after the adapter reports a finished deletion.
 * It shows the empty placeholder if no items remain.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.file;

import android.view.View;

import com.zalravan.mft.R;

class SelectionResetHandler implements FileListAdapter.DeleteCompleteListener {

  final FileListActivity activity;

  SelectionResetHandler(FileListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDeleted() {
    activity.mTvSelect.setText(activity.getString(R.string.select));
    activity.mContainerBottom.setVisibility(View.INVISIBLE);
    activity.setDownloadDeleteEnabled(false);
    activity.isNormalMode = true;

    // The adapter has already removed the deleted rows before this callback, so the count reflects
    // what is left.
    if (activity.adapter.getItemCount() == 0) {
      activity.showNoData();
    }
  }
}
