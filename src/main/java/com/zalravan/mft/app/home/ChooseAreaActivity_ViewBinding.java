/*
 * Connects ChooseAreaActivity's nine annotated view fields to views in a layout and disconnects
 * them again. The one-argument constructor uses the activity window's decor view as the lookup
 * root; the two-argument form resolves each id under the given source view with a required, typed
 * lookup, so each id must exist there as a TextView or RecyclerView. unbind nulls the fields and
 * can run only once per binding.
 */
package com.zalravan.mft.app.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class ChooseAreaActivity_ViewBinding implements Unbinder {
  private ChooseAreaActivity target;

  @UiThread
  public ChooseAreaActivity_ViewBinding(ChooseAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseAreaActivity_ViewBinding(ChooseAreaActivity target, View source) {
    this.target = target;

    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.county = Utils.findRequiredViewAsType(source, R.id.county, "field 'county'", TextView.class);
    target.choose = Utils.findRequiredViewAsType(source, R.id.choose, "field 'choose'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.nowloc = Utils.findRequiredViewAsType(source, R.id.nowloc, "field 'nowloc'", TextView.class);
    target.recycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recycler1'", RecyclerView.class);
    target.recycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recycler2'", RecyclerView.class);
    target.recycler3 = Utils.findRequiredViewAsType(source, R.id.recycler3, "field 'recycler3'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAreaActivity target = this.target;
    // The target reference is cleared before the fields, so a second unbind call fails here with
    // IllegalStateException instead of touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.province = null;
    target.city = null;
    target.county = null;
    target.choose = null;
    target.confirm = null;
    target.nowloc = null;
    target.recycler1 = null;
    target.recycler2 = null;
    target.recycler3 = null;
  }
}
