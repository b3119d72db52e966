/*
 * Binds the eight views of an attention list row to the fields of AttentionListAdapter.ViewHolder
 * by resource id, and clears those fields again in unbind.
 */
package com.zalravan.mft.app.mine.attention;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.CircleImageView;

public class AttentionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttentionListAdapter.ViewHolder target;

  @UiThread
  public AttentionListAdapter$ViewHolder_ViewBinding(AttentionListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if no view with the id exists or it is not of
    // the named class; the quoted field name appears in that error.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.icon, "field 'imageview'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.filed1 = Utils.findRequiredViewAsType(source, R.id.filed1, "field 'filed1'", TextView.class);
    target.filed2 = Utils.findRequiredViewAsType(source, R.id.filed2, "field 'filed2'", TextView.class);
    target.filed3 = Utils.findRequiredViewAsType(source, R.id.filed3, "field 'filed3'", TextView.class);
    target.filed4 = Utils.findRequiredViewAsType(source, R.id.filed4, "field 'filed4'", TextView.class);
    target.shanchang = Utils.findRequiredViewAsType(source, R.id.shanchang, "field 'shanchang'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind can run only once. The target is read and the reference cleared first, so a second
    // call finds null and throws IllegalStateException. The holder's view fields are then nulled
    // so they no longer point at the row views.
    AttentionListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.name = null;
    target.tag = null;
    target.filed1 = null;
    target.filed2 = null;
    target.filed3 = null;
    target.filed4 = null;
    target.shanchang = null;
  }
}
