/*
 * Connects ServerDetailEvalActivity's view fields to the views in its layout and clears them
 * again. The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor looks up each view by ID under the given root and assigns it to the matching field.
 * unbind drops the stored activity first and then nulls every field, so a second call finds no
 * target and throws.
 */
package com.zalravan.mft.app.mine.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.CircleImageView;
import com.zalravan.mft.widget.step.StepView;

public class ServerDetailEvalActivity_ViewBinding implements Unbinder {
  private ServerDetailEvalActivity target;

  @UiThread
  public ServerDetailEvalActivity_ViewBinding(ServerDetailEvalActivity target) {
    // Uses the whole window so that any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerDetailEvalActivity_ViewBinding(ServerDetailEvalActivity target, View source) {
    this.target = target;

    // Each lookup is required: Butterknife's Utils throws, naming the field, when the ID is
    // missing or the view is not of the requested type.
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", StepView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userMsg = Utils.findRequiredViewAsType(source, R.id.user_msg, "field 'userMsg'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.serverContent = Utils.findRequiredViewAsType(source, R.id.server_content, "field 'serverContent'", TextView.class);
    target.serverNeeds = Utils.findRequiredViewAsType(source, R.id.server_needs, "field 'serverNeeds'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.priceOld = Utils.findRequiredViewAsType(source, R.id.price_old, "field 'priceOld'", TextView.class);
    target.payOrderTime = Utils.findRequiredViewAsType(source, R.id.pay_order_time, "field 'payOrderTime'", TextView.class);
    target.serverOrderTime = Utils.findRequiredViewAsType(source, R.id.server_order_time, "field 'serverOrderTime'", TextView.class);
    target.voucherRl = Utils.findRequiredViewAsType(source, R.id.voucher_rl, "field 'voucherRl'", RelativeLayout.class);
    // The field is a plain View, so no type is requested.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.llDemand = Utils.findRequiredViewAsType(source, R.id.ll_demand, "field 'llDemand'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerDetailEvalActivity target = this.target;
    // Clearing the target before the fields makes a repeated unbind fail fast instead of touching
    // a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepView = null;
    target.orderNo = null;
    target.userIcon = null;
    target.userName = null;
    target.userMsg = null;
    target.icon = null;
    target.name = null;
    target.serverContent = null;
    target.serverNeeds = null;
    target.btn = null;
    target.priceOld = null;
    target.payOrderTime = null;
    target.serverOrderTime = null;
    target.voucherRl = null;
    target.line = null;
    target.llDemand = null;
  }
}
