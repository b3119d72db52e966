/*
 * Connects ViewedActivity's recycler and refresh-layout fields to the views with matching ids, and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view. unbind sets both fields to null and throws if the bindings were already cleared.
 */
package com.zalravan.mft.app.mine.viewd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ViewedActivity_ViewBinding implements Unbinder {
  private ViewedActivity target;

  @UiThread
  public ViewedActivity_ViewBinding(ViewedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewedActivity_ViewBinding(ViewedActivity target, View source) {
    this.target = target;

    // Each lookup fails at once when the id is missing or the view has another type, instead of
    // leaving the field null.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_viewed, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_viewed, "field 'mRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
  }
}
