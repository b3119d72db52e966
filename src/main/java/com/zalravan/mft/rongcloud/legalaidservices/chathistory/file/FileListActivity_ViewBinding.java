/*
 * Connects a FileListActivity to six views in its layout using Butter Knife. The constructor looks
 * each view up by id and stores it in a field on the activity. unbind releases all six references
 * and can run only once.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FileListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private FileListActivity target;

  @UiThread
  public FileListActivity_ViewBinding(FileListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileListActivity_ViewBinding(FileListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source tree or the view is not of the given
    // class; the quoted text names the field in that error.
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'mTvSelect'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_classic, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'mRecyclerView'", RecyclerView.class);
    target.mContainerBottom = Utils.findRequiredViewAsType(source, R.id.container_bottom, "field 'mContainerBottom'", LinearLayout.class);
    target.mIbDownload = Utils.findRequiredViewAsType(source, R.id.ib_download, "field 'mIbDownload'", ImageButton.class);
    target.mIbDelete = Utils.findRequiredViewAsType(source, R.id.ib_delete, "field 'mIbDelete'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means any later unbind call reaches the exception
    // above instead of nulling the fields again.
    this.target = null;

    target.mTvSelect = null;
    target.mRefresh = null;
    target.mRecyclerView = null;
    target.mContainerBottom = null;
    target.mIbDownload = null;
    target.mIbDelete = null;
  }
}
