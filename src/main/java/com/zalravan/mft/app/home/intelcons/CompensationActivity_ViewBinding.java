/*
 * Looks up the compensation screen's two tabs, two lists and two error layouts in the given view
 * and stores them in the activity's fields; unbind sets them to null again. The one-argument
 * constructor searches the window's decor view.
 */
package com.zalravan.mft.app.home.intelcons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class CompensationActivity_ViewBinding implements Unbinder {
  private CompensationActivity target;

  @UiThread
  public CompensationActivity_ViewBinding(CompensationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompensationActivity_ViewBinding(CompensationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so the layout must
    // define all six views for binding to succeed.
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", LinearLayout.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", LinearLayout.class);
    target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", ListView.class);
    target.listview2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listview2'", ListView.class);
    target.err_layout1 = Utils.findRequiredViewAsType(source, R.id.err_layout1, "field 'err_layout1'", RelativeLayout.class);
    target.err_layout2 = Utils.findRequiredViewAsType(source, R.id.err_layout2, "field 'err_layout2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompensationActivity target = this.target;
    // target is cleared before the fields are, so a repeated unbind throws here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab1 = null;
    target.tab2 = null;
    target.listview1 = null;
    target.listview2 = null;
    target.err_layout1 = null;
    target.err_layout2 = null;
  }
}
