/*
 * Binds HomeUserLoginFragment's two lists, two "more" labels and two empty-state images to views
 * in its layout, then clears them on unbind. Every lookup is required, so a layout without one of
 * these IDs fails when the binding is created.
 */
package com.zalravan.mft.app.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class HomeUserLoginFragment_ViewBinding implements Unbinder {
  private HomeUserLoginFragment target;

  @UiThread
  public HomeUserLoginFragment_ViewBinding(HomeUserLoginFragment target, View source) {
    this.target = target;

    // Each lookup casts to the declared type. An ID of the wrong view type fails here, not later
    // at use.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mConsultRecyler = Utils.findRequiredViewAsType(source, R.id.consultrecyler, "field 'mConsultRecyler'", RecyclerView.class);
    target.more1 = Utils.findRequiredViewAsType(source, R.id.more1, "field 'more1'", TextView.class);
    target.more2 = Utils.findRequiredViewAsType(source, R.id.more2, "field 'more2'", TextView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ImageView.class);
    target.lawyerNodata = Utils.findRequiredViewAsType(source, R.id.lawyer_nodata, "field 'lawyerNodata'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeUserLoginFragment target = this.target;
    // Guards against unbinding twice; the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same six fields that the constructor set.
    target.mRecycler = null;
    target.mConsultRecyler = null;
    target.more1 = null;
    target.more2 = null;
    target.nodata = null;
    target.lawyerNodata = null;
  }
}
