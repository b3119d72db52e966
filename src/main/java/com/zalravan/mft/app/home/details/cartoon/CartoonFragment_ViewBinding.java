/*
 * Connects CartoonFragment's recycler and pull-to-refresh fields to views in the given root by id,
 * and fails if either is missing or of the wrong type. unbind nulls both fields and throws if it
 * is called twice.
 */
package com.zalravan.mft.app.home.details.cartoon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CartoonFragment_ViewBinding implements Unbinder {
  private CartoonFragment target;

  @UiThread
  public CartoonFragment_ViewBinding(CartoonFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_cartoon, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_cartoon, "field 'mRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartoonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    // Once this is nulled, the fragment's callbacks skip mRefresh through their null checks.
    target.mRefresh = null;
  }
}
