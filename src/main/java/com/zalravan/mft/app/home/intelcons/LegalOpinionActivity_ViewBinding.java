/*
 * Binds LegalOpinionActivity's GridView field to the view with id listview, and clears it on
 * unbind; the one-argument constructor searches the activity's decor view.
 */
package com.zalravan.mft.app.home.intelcons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class LegalOpinionActivity_ViewBinding implements Unbinder {
  private LegalOpinionActivity target;

  @UiThread
  public LegalOpinionActivity_ViewBinding(LegalOpinionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LegalOpinionActivity_ViewBinding(LegalOpinionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when no view with this id is found, instead of leaving the
    // field null.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LegalOpinionActivity target = this.target;
    // Unbinding twice throws, because the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
