/*
 * Binds each annotated view field of OrderDetailPayActivity to the view with the matching id, and
 * clears them again. The one-argument constructor searches the activity window's decor view; the
 * two-argument one searches any given root and fills all twenty-two fields in one pass. unbind can
 * run once per binding object: it drops the target reference first, then nulls every field so the
 * activity no longer holds the views.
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
import com.zalravan.mft.widget.step.StepView;

public class OrderDetailPayActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private OrderDetailPayActivity target;

  @UiThread
  public OrderDetailPayActivity_ViewBinding(OrderDetailPayActivity target) {
    // Searches the whole window, so the layout must already be inflated into the activity or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailPayActivity_ViewBinding(OrderDetailPayActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws, with the quoted
    // field description in the message.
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
    target.paybtn = Utils.findRequiredViewAsType(source, R.id.paybtn, "field 'paybtn'", TextView.class);
    target.lawyerDetails = Utils.findRequiredViewAsType(source, R.id.lawyer_details, "field 'lawyerDetails'", LinearLayout.class);
    // line is declared as a plain View, so it is looked up without a type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.userLoginMsg = Utils.findRequiredViewAsType(source, R.id.user_login_msg, "field 'userLoginMsg'", LinearLayout.class);
    target.llDemand = Utils.findRequiredViewAsType(source, R.id.ll_demand, "field 'llDemand'", LinearLayout.class);
    target.closeOrder = Utils.findRequiredViewAsType(source, R.id.close_order, "field 'closeOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailPayActivity target = this.target;
    // A second call throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.paybtn = null;
    target.lawyerDetails = null;
    target.line = null;
    target.userLoginMsg = null;
    target.llDemand = null;
    target.closeOrder = null;
  }
}
