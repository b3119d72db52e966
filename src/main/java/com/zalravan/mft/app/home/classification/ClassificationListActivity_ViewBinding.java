/*
 * Fills the six view fields of ClassificationListActivity from its layout, and clears them on
 * unbind.
 */
package com.zalravan.mft.app.home.classification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ClassificationListActivity_ViewBinding implements Unbinder {
  private ClassificationListActivity target;

  @UiThread
  public ClassificationListActivity_ViewBinding(ClassificationListActivity target) {
    // Without an explicit source view, the window's decor view is searched, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassificationListActivity_ViewBinding(ClassificationListActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type, so activity_classification_list must contain all six ids.
    target.errorNet = Utils.findRequiredViewAsType(source, R.id.error_net, "field 'errorNet'", TextView.class);
    target.searshTv = Utils.findRequiredViewAsType(source, R.id.searsh_tv, "field 'searshTv'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.home_title_layout = Utils.findRequiredViewAsType(source, R.id.home_title_layout, "field 'home_title_layout'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationListActivity target = this.target;
    // Calling unbind twice throws. Clearing target first makes a repeated call fail instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.errorNet = null;
    target.searshTv = null;
    target.recycler = null;
    target.parent = null;
    target.home_title_layout = null;
    target.refresh = null;
  }
}
