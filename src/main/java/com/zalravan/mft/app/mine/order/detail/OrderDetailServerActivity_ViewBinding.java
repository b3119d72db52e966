/*
 * Connects OrderDetailServerActivity to its layout: the constructors look up each view by id
 * within a source view and store it in the activity's matching field, and unbind later clears
 * those fields. The target is held until unbind, which sets it to null first so that a second
 * unbind throws instead of clearing twice. The field names passed to the lookups only serve the
 * error message when a view is missing or has the wrong type.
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

public class OrderDetailServerActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already released.
     */
    private OrderDetailServerActivity target;

    /**
     * Searches the whole window by using the decor view as the source, so the activity's content
     * must already be set and every bound id must exist somewhere in it.
     */
    @UiThread
    public OrderDetailServerActivity_ViewBinding(OrderDetailServerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType call throws if the id is absent or the view is not of the given
     * class, so a layout change that drops or retypes any of these ids fails here rather than
     * later.
     */
    @UiThread
    public OrderDetailServerActivity_ViewBinding(OrderDetailServerActivity target, View source) {
        this.target = target;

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
        target.paybtn = Utils.findRequiredViewAsType(source, R.id.paybtn, "field 'paybtn'", TextView.class);
        target.lawyerDetails = Utils.findRequiredViewAsType(source, R.id.lawyer_details, "field 'lawyerDetails'", LinearLayout.class);
        target.biddinglist = Utils.findRequiredViewAsType(source, R.id.biddinglist, "field 'biddinglist'", NoScrollListview.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
        target.biddingmsg = Utils.findRequiredViewAsType(source, R.id.biddingmsg, "field 'biddingmsg'", LinearLayout.class);
        target.tvBidNumber = Utils.findRequiredViewAsType(source, R.id.tv_bid_number, "field 'tvBidNumber'", TextView.class);
        // line is a plain View field, so it is looked up without a type check.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", LinearLayout.class);
        target.userLoginMsg = Utils.findRequiredViewAsType(source, R.id.user_login_msg, "field 'userLoginMsg'", LinearLayout.class);
        target.llDemand = Utils.findRequiredViewAsType(source, R.id.ll_demand, "field 'llDemand'", LinearLayout.class);
    }

    /**
     * Releases every view reference held by the activity; it works once only, since the target
     * check below rejects any later call.
     */
    @Override
    @CallSuper
    public void unbind() {
        OrderDetailServerActivity target = this.target;
        // target was set to null by the first call, so any later call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field bound in the constructor is reset here, so adding a binding means adding its
        // reset too.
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
        target.paybtn = null;
        target.lawyerDetails = null;
        target.biddinglist = null;
        target.more = null;
        target.biddingmsg = null;
        target.tvBidNumber = null;
        target.line = null;
        target.bottomBar = null;
        target.userLoginMsg = null;
        target.llDemand = null;
    }
}
