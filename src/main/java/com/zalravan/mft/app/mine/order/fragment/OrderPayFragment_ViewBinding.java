/*
 * Fills the fragment's recycler and refresh fields from the inflated view on construction, and
 * sets them back to null on unbind. The fragment null-checks mRefresh in its callbacks for this
 * reason.
 */
package com.zalravan.mft.app.mine.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OrderPayFragment_ViewBinding implements Unbinder {
  private OrderPayFragment target;

  @UiThread
  public OrderPayFragment_ViewBinding(OrderPayFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it; a missing or mistyped view throws, naming the
    // field.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OrderPayFragment target = this.target;
    // A second unbind throws; the target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
  }
}
