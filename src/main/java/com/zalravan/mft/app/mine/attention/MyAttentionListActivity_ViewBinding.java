/*
 * Binds the list, refresh layout and network-error text of MyAttentionListActivity to its fields
 * by resource id, and nulls them again in unbind.
 */
package com.zalravan.mft.app.mine.attention;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyAttentionListActivity_ViewBinding implements Unbinder {
  private MyAttentionListActivity target;

  @UiThread
  public MyAttentionListActivity_ViewBinding(MyAttentionListActivity target) {
    // Without an explicit view, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAttentionListActivity_ViewBinding(MyAttentionListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another class.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.errorNet = Utils.findRequiredViewAsType(source, R.id.error_net, "field 'errorNet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works only once: the target is cleared first, so a second call throws
    // IllegalStateException.
    MyAttentionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.errorNet = null;
  }
}
