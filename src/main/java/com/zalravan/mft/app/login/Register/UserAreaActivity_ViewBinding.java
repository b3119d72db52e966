/*
 * Looks up the activity's five header text views and its list by id and stores them in the
 * activity's fields, then sets them back to null on unbind.
 */
package com.zalravan.mft.app.login.Register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class UserAreaActivity_ViewBinding implements Unbinder {
  private UserAreaActivity target;

  @UiThread
  public UserAreaActivity_ViewBinding(UserAreaActivity target) {
    // With no view given, lookups run against the window's decor view, which holds the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAreaActivity_ViewBinding(UserAreaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.tvArea1 = Utils.findRequiredViewAsType(source, R.id.tv_area_1, "field 'tvArea1'", TextView.class);
    target.tvArea2 = Utils.findRequiredViewAsType(source, R.id.tv_area_2, "field 'tvArea2'", TextView.class);
    target.tvArea3 = Utils.findRequiredViewAsType(source, R.id.tv_area_3, "field 'tvArea3'", TextView.class);
    target.tvArea4 = Utils.findRequiredViewAsType(source, R.id.tv_area_4, "field 'tvArea4'", TextView.class);
    target.tvArea5 = Utils.findRequiredViewAsType(source, R.id.tv_area_5, "field 'tvArea5'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAreaActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea1 = null;
    target.tvArea2 = null;
    target.tvArea3 = null;
    target.tvArea4 = null;
    target.tvArea5 = null;
    target.recycler = null;
  }
}
