/*
 * Finds the query screen's four shortcut layouts in the given view, stores them in the activity,
 * and clears them on unbind; the one-argument form searches the window's decor view.
 */
package com.zalravan.mft.app.home.intelcons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class ConvenientQueryActivity_ViewBinding implements Unbinder {
  private ConvenientQueryActivity target;

  @UiThread
  public ConvenientQueryActivity_ViewBinding(ConvenientQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConvenientQueryActivity_ViewBinding(ConvenientQueryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a LinearLayout, so binding fails
    // at once instead of leaving a field null.
    target.fwdtlayout = Utils.findRequiredViewAsType(source, R.id.fwdtlayout, "field 'fwdtlayout'", LinearLayout.class);
    target.flfglayout = Utils.findRequiredViewAsType(source, R.id.flfglayout, "field 'flfglayout'", LinearLayout.class);
    target.alcxlayout = Utils.findRequiredViewAsType(source, R.id.alcxlayout, "field 'alcxlayout'", LinearLayout.class);
    target.ryjglayout = Utils.findRequiredViewAsType(source, R.id.ryjglayout, "field 'ryjglayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConvenientQueryActivity target = this.target;
    // target is cleared before the fields are, so a repeated unbind throws here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fwdtlayout = null;
    target.flfglayout = null;
    target.alcxlayout = null;
    target.ryjglayout = null;
  }
}
