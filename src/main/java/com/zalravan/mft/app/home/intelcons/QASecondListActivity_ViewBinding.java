/*
 * Binds QASecondListActivity's ListView field to the view with id listview, and clears it on
 * unbind; the one-argument constructor searches the activity's decor view.
 */
package com.zalravan.mft.app.home.intelcons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class QASecondListActivity_ViewBinding implements Unbinder {
  private QASecondListActivity target;

  @UiThread
  public QASecondListActivity_ViewBinding(QASecondListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QASecondListActivity_ViewBinding(QASecondListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when no view with this id is found, instead of leaving the
    // field null.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QASecondListActivity target = this.target;
    // Unbinding twice throws, because the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
