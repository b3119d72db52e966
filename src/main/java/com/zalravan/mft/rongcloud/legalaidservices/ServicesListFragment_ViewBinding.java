/*
 * Looks up R.id.recycler in the given view and stores it in the fragment's recycler field as an
 * EmptyRecyclerView. The lookup throws if the view is missing or of another type. unbind clears
 * the field and drops the target.
 */
package com.zalravan.mft.rongcloud.legalaidservices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.EmptyRecyclerView;

public class ServicesListFragment_ViewBinding implements Unbinder {
  private ServicesListFragment target;

  @UiThread
  public ServicesListFragment_ViewBinding(ServicesListFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", EmptyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicesListFragment target = this.target;
    // A second unbind throws, because the target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
