/*
 * Assigns DownloadActivity's @BindView fields by looking up each id in a source view, and sets
 * them back to null on unbind.
 */
package com.zalravan.mft.app.mine.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DownloadActivity_ViewBinding implements Unbinder {
  private DownloadActivity target;

  @UiThread
  public DownloadActivity_ViewBinding(DownloadActivity target) {
    // Without an explicit source view, the activity window's decor view is searched, so every
    // bound id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadActivity_ViewBinding(DownloadActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type. Layout changes must therefore keep these ids and view classes.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_download, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_download, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.bottomViewAll = Utils.findRequiredViewAsType(source, R.id.bottomView_all, "field 'bottomViewAll'", TextView.class);
    target.bottomViewDelete = Utils.findRequiredViewAsType(source, R.id.bottomView_delete, "field 'bottomViewDelete'", TextView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomView'", RelativeLayout.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadActivity target = this.target;
    // Unbinding twice throws. Clearing target first makes any later call fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so code that runs later, such as network
    // callbacks, must check them.
    target.mRecycler = null;
    target.mRefresh = null;
    target.bottomViewAll = null;
    target.bottomViewDelete = null;
    target.bottomView = null;
    target.tvBarRight = null;
  }
}
