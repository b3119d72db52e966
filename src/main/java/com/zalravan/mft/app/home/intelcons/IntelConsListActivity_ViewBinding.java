/*
 * Binds IntelConsListActivity's RecyclerView field to the view with id listview, and clears it on
 * unbind; the one-argument constructor searches the activity's decor view.
 */
package com.zalravan.mft.app.home.intelcons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class IntelConsListActivity_ViewBinding implements Unbinder {
  private IntelConsListActivity target;

  @UiThread
  public IntelConsListActivity_ViewBinding(IntelConsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelConsListActivity_ViewBinding(IntelConsListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when no view with this id is found, so the field is not left
    // null.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelConsListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
