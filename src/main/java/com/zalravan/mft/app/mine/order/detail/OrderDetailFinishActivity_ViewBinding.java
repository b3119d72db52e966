/*
 * Binds OrderDetailFinishActivity's view fields to views found by id and clears them again,
 * implementing butterknife's Unbinder. Each @BindView field of the activity has a lookup here,
 * including the rating bar, comment text, service and comment times, and the label grid that the
 * detail reply fills. The one-argument constructor searches the activity's decor view, so the
 * activity's layout must already be set, and each lookup is required. The stored target is the
 * only state and is nulled by the first unbind(), which makes any later call fail.
 */
package com.zalravan.mft.app.mine.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.CircleImageView;
import com.zalravan.mft.widget.NoScrollListview;
import com.zalravan.mft.widget.RatingBar;
import com.zalravan.mft.widget.step.StepView;

public class OrderDetailFinishActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); while set, it is the activity whose fields were filled.
   */
  private OrderDetailFinishActivity target;

  @UiThread
  public OrderDetailFinishActivity_ViewBinding(OrderDetailFinishActivity target) {
    // Uses the whole window as the search root; the content layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailFinishActivity_ViewBinding(OrderDetailFinishActivity target, View source) {
    // Kept so unbind() clears the same activity's fields.
    this.target = target;

    // A required lookup throws when the id is absent from source, so the finish layout must hold
    // every id below.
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
    target.serverOrderTime = Utils.findRequiredViewAsType(source, R.id.server_order_time, "field 'serverOrderTime'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTime'", TextView.class);
    // Bound to the app's own RatingBar widget class, which provides the setStar call the activity
    // uses.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.lawyerDetails = Utils.findRequiredViewAsType(source, R.id.lawyer_details, "field 'lawyerDetails'", LinearLayout.class);
    target.tvBidNumber = Utils.findRequiredViewAsType(source, R.id.tv_bid_number, "field 'tvBidNumber'", TextView.class);
    target.biddinglist = Utils.findRequiredViewAsType(source, R.id.biddinglist, "field 'biddinglist'", NoScrollListview.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.biddingmsg = Utils.findRequiredViewAsType(source, R.id.biddingmsg, "field 'biddingmsg'", LinearLayout.class);
    // line is found as a plain View, with no class check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.userLoginMsg = Utils.findRequiredViewAsType(source, R.id.user_login_msg, "field 'userLoginMsg'", LinearLayout.class);
    target.voucherRl = Utils.findRequiredViewAsType(source, R.id.voucher_rl, "field 'voucherRl'", RelativeLayout.class);
    target.llDemand = Utils.findRequiredViewAsType(source, R.id.ll_demand, "field 'llDemand'", LinearLayout.class);
    // The label grid has to be a RecyclerView, because the activity gives it a GridLayoutManager
    // and an adapter.
    target.mRecyclerLabels = Utils.findRequiredViewAsType(source, R.id.recycler_labels, "field 'mRecyclerLabels'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared first while the fields are still reached through
    // the copy.
    OrderDetailFinishActivity target = this.target;
    // Makes a repeated unbind() an error instead of a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so the activity no longer refers to its views once the bindings
    // are released.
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
    target.serverOrderTime = null;
    target.commentTime = null;
    target.ratingBar = null;
    target.tvComments = null;
    target.lawyerDetails = null;
    target.tvBidNumber = null;
    target.biddinglist = null;
    target.more = null;
    target.biddingmsg = null;
    target.line = null;
    target.userLoginMsg = null;
    target.voucherRl = null;
    target.llDemand = null;
    target.mRecyclerLabels = null;
  }
}
