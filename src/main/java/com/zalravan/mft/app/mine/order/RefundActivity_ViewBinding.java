/*
 * Links RefundActivity's view fields to the views in its layout and releases them later. The
 * one-argument constructor searches the activity's decor view; the two-argument one searches a
 * given root. findRequiredViewAsType fails when an id is missing or a view has another type, and
 * names the field in its message. unbind sets every field and the stored target to null, and a
 * second unbind throws IllegalStateException.
 */
package com.zalravan.mft.app.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.step.StepView;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target, View source) {
    this.target = target;

    // Each lookup pairs an id and a field type with the field name used in the error message.
    target.step_view = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'step_view'", StepView.class);
    target.tvPayAccount = Utils.findRequiredViewAsType(source, R.id.tv_payAccount, "field 'tvPayAccount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tvCancelTime'", TextView.class);
    target.doOrderTime = Utils.findRequiredViewAsType(source, R.id.do_order_time, "field 'doOrderTime'", TextView.class);
    target.payOrderTime = Utils.findRequiredViewAsType(source, R.id.pay_order_time, "field 'payOrderTime'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.rlCheckTime = Utils.findRequiredViewAsType(source, R.id.rl_check_time, "field 'rlCheckTime'", RelativeLayout.class);
    target.rlRefundTime = Utils.findRequiredViewAsType(source, R.id.rl_refund_time, "field 'rlRefundTime'", RelativeLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a later unbind finds null
    // and throws.
    RefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.step_view = null;
    target.tvPayAccount = null;
    target.tvMoney = null;
    target.tvCancelTime = null;
    target.doOrderTime = null;
    target.payOrderTime = null;
    target.orderNo = null;
    target.rlCheckTime = null;
    target.rlRefundTime = null;
    target.tvReason = null;
    target.llReason = null;
  }
}
