/*
 * Connects the activity's @BindView fields to its views. The constructor looks up each id under a
 * root view and assigns the cast result to the matching field, and unbind clears them all. The
 * binding holds the activity until unbind, which may run only once. The set of fields cleared in
 * unbind matches the constructor's, so no view reference is left behind.
 */
package com.zalravan.mft.app.mine.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.CircleImageView;
import com.zalravan.mft.widget.NoScrollListview;
import com.zalravan.mft.widget.step.StepView;

public class OrderDetailBidActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private OrderDetailBidActivity target;

  @UiThread
  public OrderDetailBidActivity_ViewBinding(OrderDetailBidActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailBidActivity_ViewBinding(OrderDetailBidActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is not found under source or the view
    // is not of the given class, and the quoted text names the field in that error. A failure
    // stops binding at that field, leaving the later fields unset.
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", StepView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.refund = Utils.findRequiredViewAsType(source, R.id.refund, "field 'refund'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.serverContent = Utils.findRequiredViewAsType(source, R.id.server_content, "field 'serverContent'", TextView.class);
    target.serverNeeds = Utils.findRequiredViewAsType(source, R.id.server_needs, "field 'serverNeeds'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.biddinglist = Utils.findRequiredViewAsType(source, R.id.biddinglist, "field 'biddinglist'", NoScrollListview.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.priceOld = Utils.findRequiredViewAsType(source, R.id.price_old, "field 'priceOld'", TextView.class);
    target.priceYouhui = Utils.findRequiredViewAsType(source, R.id.price_youhui, "field 'priceYouhui'", TextView.class);
    target.priceReal = Utils.findRequiredViewAsType(source, R.id.price_real, "field 'priceReal'", TextView.class);
    target.doOrderTime = Utils.findRequiredViewAsType(source, R.id.do_order_time, "field 'doOrderTime'", TextView.class);
    target.payOrderTime = Utils.findRequiredViewAsType(source, R.id.pay_order_time, "field 'payOrderTime'", TextView.class);
    target.closeOrder = Utils.findRequiredViewAsType(source, R.id.close_order, "field 'closeOrder'", TextView.class);
    target.okbtn = Utils.findRequiredViewAsType(source, R.id.okbtn, "field 'okbtn'", TextView.class);
    target.bidding_layout = Utils.findRequiredViewAsType(source, R.id.bidding_layout, "field 'bidding_layout'", LinearLayout.class);
    target.nobinddata = Utils.findRequiredViewAsType(source, R.id.nobinddata, "field 'nobinddata'", TextView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", LinearLayout.class);
    target.paybtn = Utils.findRequiredViewAsType(source, R.id.paybtn, "field 'paybtn'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailBidActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the views, so the binding no longer holds the activity; the
    // local copy is used for the rest of the method.
    this.target = null;

    // Every field bound in the constructor is set back to null here, so the activity keeps no
    // reference to the old views.
    target.stepView = null;
    target.orderNo = null;
    target.refund = null;
    target.icon = null;
    target.name = null;
    target.serverContent = null;
    target.serverNeeds = null;
    target.btn = null;
    target.phone = null;
    target.address = null;
    target.biddinglist = null;
    target.more = null;
    target.priceOld = null;
    target.priceYouhui = null;
    target.priceReal = null;
    target.doOrderTime = null;
    target.payOrderTime = null;
    target.closeOrder = null;
    target.okbtn = null;
    target.bidding_layout = null;
    target.nobinddata = null;
    target.bottomBar = null;
    target.paybtn = null;
    target.tvTips = null;
  }
}
