/*
 * Binds OrderDetailEvalActivity's view fields to views looked up by id and clears them again,
 * implementing butterknife's Unbinder. The one-argument constructor searches the activity window's
 * decor view, so it only works once the activity's content layout has been set; the two-argument
 * form lets a caller pass another root view. Every lookup is required, so the layout must contain
 * each id with a view of the expected class. The target reference is the only state, and it is
 * nulled on the first unbind() so that a second call is rejected.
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
import com.zalravan.mft.widget.NoScrollListview;
import com.zalravan.mft.widget.step.StepView;

public class OrderDetailEvalActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it stays non-null from construction until unbind() runs, and
   * null marks the bindings as cleared.
   */
  private OrderDetailEvalActivity target;

  @UiThread
  public OrderDetailEvalActivity_ViewBinding(OrderDetailEvalActivity target) {
    // The decor view is the window's root, so lookups cover the whole window; calling this before
    // the layout is set would fail the first required lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailEvalActivity_ViewBinding(OrderDetailEvalActivity target, View source) {
    // Stored so unbind() can later reach the same activity and clear the same fields.
    this.target = target;

    // Each required lookup throws if the id is not found under source, so a missing view stops the
    // binding instead of leaving a null field.
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", StepView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.serverContent = Utils.findRequiredViewAsType(source, R.id.server_content, "field 'serverContent'", TextView.class);
    target.lawyerIcon = Utils.findRequiredViewAsType(source, R.id.lawyer_icon, "field 'lawyerIcon'", CircleImageView.class);
    target.lawyerName = Utils.findRequiredViewAsType(source, R.id.lawyer_name, "field 'lawyerName'", TextView.class);
    target.lawyerType = Utils.findRequiredViewAsType(source, R.id.lawyer_type, "field 'lawyerType'", TextView.class);
    target.serverNeeds = Utils.findRequiredViewAsType(source, R.id.server_needs, "field 'serverNeeds'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.priceOld = Utils.findRequiredViewAsType(source, R.id.price_old, "field 'priceOld'", TextView.class);
    target.priceYouhui = Utils.findRequiredViewAsType(source, R.id.price_youhui, "field 'priceYouhui'", TextView.class);
    target.priceReal = Utils.findRequiredViewAsType(source, R.id.price_real, "field 'priceReal'", TextView.class);
    target.doOrderTime = Utils.findRequiredViewAsType(source, R.id.do_order_time, "field 'doOrderTime'", TextView.class);
    target.payOrderTime = Utils.findRequiredViewAsType(source, R.id.pay_order_time, "field 'payOrderTime'", TextView.class);
    target.commentBtn = Utils.findRequiredViewAsType(source, R.id.comment_btn, "field 'commentBtn'", TextView.class);
    target.tvServerTime = Utils.findRequiredViewAsType(source, R.id.tv_server_time, "field 'tvServerTime'", TextView.class);
    target.lawyerDetails = Utils.findRequiredViewAsType(source, R.id.lawyer_details, "field 'lawyerDetails'", LinearLayout.class);
    target.tvBidNumber = Utils.findRequiredViewAsType(source, R.id.tv_bid_number, "field 'tvBidNumber'", TextView.class);
    target.biddinglist = Utils.findRequiredViewAsType(source, R.id.biddinglist, "field 'biddinglist'", NoScrollListview.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.biddingmsg = Utils.findRequiredViewAsType(source, R.id.biddingmsg, "field 'biddingmsg'", LinearLayout.class);
    // line is bound as a plain View, so any view class with this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.userLoginMsg = Utils.findRequiredViewAsType(source, R.id.user_login_msg, "field 'userLoginMsg'", LinearLayout.class);
    target.llDemand = Utils.findRequiredViewAsType(source, R.id.ll_demand, "field 'llDemand'", LinearLayout.class);
    target.voucherRl = Utils.findRequiredViewAsType(source, R.id.voucher_rl, "field 'voucherRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be nulled before the activity's view fields are cleared.
    OrderDetailEvalActivity target = this.target;
    // A second unbind(), or one after clearing, fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so none are kept
    // past the point where the bindings are released.
    target.stepView = null;
    target.orderNo = null;
    target.icon = null;
    target.name = null;
    target.serverContent = null;
    target.lawyerIcon = null;
    target.lawyerName = null;
    target.lawyerType = null;
    target.serverNeeds = null;
    target.btn = null;
    target.phone = null;
    target.address = null;
    target.priceOld = null;
    target.priceYouhui = null;
    target.priceReal = null;
    target.doOrderTime = null;
    target.payOrderTime = null;
    target.commentBtn = null;
    target.tvServerTime = null;
    target.lawyerDetails = null;
    target.tvBidNumber = null;
    target.biddinglist = null;
    target.more = null;
    target.biddingmsg = null;
    target.line = null;
    target.userLoginMsg = null;
    target.llDemand = null;
    target.voucherRl = null;
  }
}
