/*
 * Connects EntrustmentDetailActivity's fourteen view fields to views found under a root, and
 * detaches them again. The one-argument constructor searches the activity window's decor view,
 * while the two-argument one searches any root it is given. Each lookup throws if the id is
 * missing or the view has a different type, and the message names the field. unbind clears every
 * field and the target, and throws if called a second time.
 */
package com.zalravan.mft.app.lawyer.entrustment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.CircleImageView;

public class EntrustmentDetailActivity_ViewBinding implements Unbinder {
  private EntrustmentDetailActivity target;

  @UiThread
  public EntrustmentDetailActivity_ViewBinding(EntrustmentDetailActivity target) {
    // The decor view holds the content only after the layout has been set, so binding earlier
    // makes every required lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntrustmentDetailActivity_ViewBinding(EntrustmentDetailActivity target, View source) {
    this.target = target;

    // Every id below must resolve to a view of the stated class; the quoted field name is what the
    // error reports when it does not.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.yuan = Utils.findRequiredViewAsType(source, R.id.yuan, "field 'yuan'", TextView.class);
    target.times = Utils.findRequiredViewAsType(source, R.id.times, "field 'times'", TextView.class);
    target.server = Utils.findRequiredViewAsType(source, R.id.server, "field 'server'", TextView.class);
    target.local = Utils.findRequiredViewAsType(source, R.id.local, "field 'local'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.needs = Utils.findRequiredViewAsType(source, R.id.needs, "field 'needs'", TextView.class);
    target.priceReal = Utils.findRequiredViewAsType(source, R.id.price_real, "field 'priceReal'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.paybtn = Utils.findRequiredViewAsType(source, R.id.paybtn, "field 'paybtn'", TextView.class);
    target.priceRl = Utils.findRequiredViewAsType(source, R.id.price_rl, "field 'priceRl'", RelativeLayout.class);
    target.fen = Utils.findRequiredViewAsType(source, R.id.fen, "field 'fen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally and then nulled before the fields are cleared, so a second
    // unbind finds null and throws instead of running again.
    EntrustmentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields, paybtn included, finds null; the views are no longer
    // held through the activity.
    target.icon = null;
    target.name = null;
    target.price = null;
    target.yuan = null;
    target.times = null;
    target.server = null;
    target.local = null;
    target.phone = null;
    target.needs = null;
    target.priceReal = null;
    target.unit = null;
    target.paybtn = null;
    target.priceRl = null;
    target.fen = null;
  }
}
