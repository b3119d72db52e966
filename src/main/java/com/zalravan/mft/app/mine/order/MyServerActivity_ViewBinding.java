/*
 * Finds MyServerActivity's tab strip and pager in the given view tree, stores them in its fields
 * and clears them on unbind.
 */
package com.zalravan.mft.app.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyServerActivity_ViewBinding implements Unbinder {
  private MyServerActivity target;

  @UiThread
  public MyServerActivity_ViewBinding(MyServerActivity target) {
    // The decor view is the search root when none is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyServerActivity_ViewBinding(MyServerActivity target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or has another type.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyServerActivity target = this.target;
    // A repeated unbind throws, since the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
  }
}
