/*
 * Binds an activity's reason text view and next button by looking each up by id under a root view,
 * and clears both on unbind. The one-argument constructor uses the window's decor view as that
 * root, and a missing view makes the lookup throw.
 */
package com.zalravan.mft.app.mine.lawyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class Lawyer7Activity_ViewBinding implements Unbinder {
  private Lawyer7Activity target;

  @UiThread
  public Lawyer7Activity_ViewBinding(Lawyer7Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Lawyer7Activity_ViewBinding(Lawyer7Activity target, View source) {
    this.target = target;

    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.btnCredentialsNext = Utils.findRequiredViewAsType(source, R.id.btn_credentials_next, "field 'btnCredentialsNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Lawyer7Activity target = this.target;
    // A second unbind finds target already null and throws, so unbind may be called at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReason = null;
    target.btnCredentialsNext = null;
  }
}
