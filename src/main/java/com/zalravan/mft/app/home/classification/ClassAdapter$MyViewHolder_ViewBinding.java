/*
 * Fills the five view fields of a ClassAdapter row holder from its row view, and clears them again
 * on unbind.
 */
package com.zalravan.mft.app.home.classification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.RollListView;

public class ClassAdapter$MyViewHolder_ViewBinding implements Unbinder {

  private ClassAdapter.MyViewHolder target;

  @UiThread
  public ClassAdapter$MyViewHolder_ViewBinding(ClassAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so the row layout must contain all five ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.cartoon = Utils.findRequiredViewAsType(source, R.id.cartoon, "field 'cartoon'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassAdapter.MyViewHolder target = this.target;
    // A second unbind is rejected. Target is cleared before the fields, so the binding holds no
    // reference afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.more = null;
    target.imageView = null;
    target.cartoon = null;
    target.listview = null;
  }
}
