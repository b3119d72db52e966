/*
 * Binds CalenderActivity's three view fields by id and clears them again on unbind. The
 * one-argument constructor searches the activity window's decor view, the two-argument one a given
 * source view.
 */
package com.zalravan.mft.app.home.pointmall.calender;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class CalenderActivity_ViewBinding implements Unbinder {
  private CalenderActivity target;

  @UiThread
  public CalenderActivity_ViewBinding(CalenderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalenderActivity_ViewBinding(CalenderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception citing the quoted field text when an id is
    // missing or has another view type, so the layout must hold all three views.
    target.pointNum = Utils.findRequiredViewAsType(source, R.id.point_num, "field 'pointNum'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", ImageView.class);
    target.ops = Utils.findRequiredViewAsType(source, R.id.ops, "field 'ops'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalenderActivity target = this.target;
    // unbind may run only once: target is nulled before the fields are cleared, so a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pointNum = null;
    target.result = null;
    target.ops = null;
  }
}
