/*
 * Butter Knife binding for LoveReplyActivity: the constructor looks up the recycler and the
 * pull-to-refresh layout by id and assigns them to the activity's fields, and unbind sets both
 * back to null. The single-argument constructor searches the window's decor view.
 */
package com.zalravan.mft.app.lawyer.lovereply.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class LoveReplyActivity_ViewBinding implements Unbinder {
  private LoveReplyActivity target;

  @UiThread
  public LoveReplyActivity_ViewBinding(LoveReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoveReplyActivity_ViewBinding(LoveReplyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_classic, "field 'mRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoveReplyActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
  }
}
