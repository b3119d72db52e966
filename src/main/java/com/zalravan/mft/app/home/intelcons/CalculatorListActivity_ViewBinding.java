/*
 * Connects the calculator list screen's list view to its field and clears it again on unbind; the
 * one-argument constructor searches the window's decor view.
 */
package com.zalravan.mft.app.home.intelcons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class CalculatorListActivity_ViewBinding implements Unbinder {
  private CalculatorListActivity target;

  @UiThread
  public CalculatorListActivity_ViewBinding(CalculatorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalculatorListActivity_ViewBinding(CalculatorListActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a ListView.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculatorListActivity target = this.target;
    // unbind works once: target is cleared below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
