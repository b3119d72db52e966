/*
 * Binds PictureListActivity2's toolbar views, pull-to-refresh frame, RecyclerView and bottom-bar
 * buttons by view id into its fields, and clears them again in unbind. Each lookup in the
 * two-argument constructor must find a view of the stated type, or construction fails with the
 * field's description. unbind may be called only once.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.picture;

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

public class PictureListActivity2_ViewBinding implements Unbinder {
  private PictureListActivity2 target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public PictureListActivity2_ViewBinding(PictureListActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureListActivity2_ViewBinding(PictureListActivity2 target, View source) {
    this.target = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBtnBack'", ImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'mTvTitle'", TextView.class);
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvSelect'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_classic, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mContainerBottom = Utils.findRequiredViewAsType(source, R.id.container_bottom, "field 'mContainerBottom'", LinearLayout.class);
    target.mIbDownload = Utils.findRequiredViewAsType(source, R.id.ib_download, "field 'mIbDownload'", ImageButton.class);
    target.mIbDelete = Utils.findRequiredViewAsType(source, R.id.ib_delete, "field 'mIbDelete'", ImageButton.class);
  }

  /**
   * A second call throws because target has already been set to null, and subclasses that override
   * this must call it. Afterwards all the activity's bound fields are null, so code that runs
   * later must not use them.
   */
  @CallSuper
  @Override
  public void unbind() {
    PictureListActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mTvTitle = null;
    target.mTvSelect = null;
    target.mRefresh = null;
    target.mRecyclerView = null;
    target.mContainerBottom = null;
    target.mIbDownload = null;
    target.mIbDelete = null;
  }
}
