/*
 * Wires the UserWaitActivity title, tips and image fields to views found by id in a view tree, and
 * clears them again on unbind.
 */
package com.zalravan.mft.rongcloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class UserWaitActivity_ViewBinding implements Unbinder {
  private UserWaitActivity target;

  @UiThread
  public UserWaitActivity_ViewBinding(UserWaitActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWaitActivity_ViewBinding(UserWaitActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type; the quoted field name appears
    // in the error.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.lawyerImage = Utils.findRequiredViewAsType(source, R.id.lawyer_image, "field 'lawyerImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWaitActivity target = this.target;
    // Nulling target makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.tips = null;
    target.lawyerImage = null;
  }
}
