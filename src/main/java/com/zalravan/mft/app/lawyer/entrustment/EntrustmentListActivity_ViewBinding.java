/*
 * Binds EntrustmentListActivity.mRecycler to the recycler view found under the window's decor view
 * or under a given root. The lookup throws, naming the field, if the id is missing or is not a
 * RecyclerView. unbind nulls both the field and the target, and throws if called twice.
 */
package com.zalravan.mft.app.lawyer.entrustment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class EntrustmentListActivity_ViewBinding implements Unbinder {
  private EntrustmentListActivity target;

  @UiThread
  public EntrustmentListActivity_ViewBinding(EntrustmentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntrustmentListActivity_ViewBinding(EntrustmentListActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntrustmentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbound, mRecycler is null and must not be used.
    target.mRecycler = null;
  }
}
