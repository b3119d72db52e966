/*
 * Connects OnLineListActivity's recycler field to the view with the matching id, and sets it back
 * to null on unbind. unbind throws IllegalStateException if the bindings were already cleared. The
 * one-argument constructor searches the activity window's decor view.
 */
package com.zalravan.mft.app.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class OnLineListActivity_ViewBinding implements Unbinder {
  private OnLineListActivity target;

  @UiThread
  public OnLineListActivity_ViewBinding(OnLineListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnLineListActivity_ViewBinding(OnLineListActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
