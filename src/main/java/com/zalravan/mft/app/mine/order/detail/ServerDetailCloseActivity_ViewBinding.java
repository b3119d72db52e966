/*
 * Binds the view fields of ServerDetailCloseActivity to the views of a layout and releases them.
 * The one-argument constructor searches the activity window's decor view. The two-argument one
 * looks up each required id in source and stores the view on the target, casting each one except
 * the divider to its field type. unbind clears its own target reference first and then nulls every
 * bound field, so a second call throws.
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

public class ServerDetailCloseActivity_ViewBinding implements Unbinder {
    private ServerDetailCloseActivity target;

    @UiThread
    public ServerDetailCloseActivity_ViewBinding(ServerDetailCloseActivity target) {
        // The activity's layout must already be attached to the window, since every lookup starts
        // at the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServerDetailCloseActivity_ViewBinding(ServerDetailCloseActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another type, makes the lookup throw with a message built
        // from the quoted field description.
        target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userMsg = Utils.findRequiredViewAsType(source, R.id.user_msg, "field 'userMsg'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.serverContent = Utils.findRequiredViewAsType(source, R.id.server_content, "field 'serverContent'", TextView.class);
        target.serverNeeds = Utils.findRequiredViewAsType(source, R.id.server_needs, "field 'serverNeeds'", TextView.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
        target.biddinglist = Utils.findRequiredViewAsType(source, R.id.biddinglist, "field 'biddinglist'", NoScrollListview.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
        target.biddingmsg = Utils.findRequiredViewAsType(source, R.id.biddingmsg, "field 'biddingmsg'", LinearLayout.class);
        target.priceOld = Utils.findRequiredViewAsType(source, R.id.price_old, "field 'priceOld'", TextView.class);
        target.payOrderTime = Utils.findRequiredViewAsType(source, R.id.pay_order_time, "field 'payOrderTime'", TextView.class);
        target.operation = Utils.findRequiredViewAsType(source, R.id.operation, "field 'operation'", TextView.class);
        target.stepview_layout = Utils.findRequiredViewAsType(source, R.id.stepview_layout, "field 'stepview_layout'", LinearLayout.class);
        target.tvCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_close_time, "field 'tvCloseTime'", TextView.class);
        target.llDemand = Utils.findRequiredViewAsType(source, R.id.ll_demand, "field 'llDemand'", LinearLayout.class);
        target.closeOrder = Utils.findRequiredViewAsType(source, R.id.close_order, "field 'closeOrder'", TextView.class);
        // The divider field is declared as a plain View, so it is looked up without a type cast.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ServerDetailCloseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a repeat call fails the check above instead of
        // touching the activity again.
        this.target = null;

        // Every field set in the constructor is nulled here, including stepview_layout, so the
        // activity keeps none of these views after unbinding.
        target.orderNo = null;
        target.userIcon = null;
        target.userName = null;
        target.userMsg = null;
        target.icon = null;
        target.name = null;
        target.serverContent = null;
        target.serverNeeds = null;
        target.btn = null;
        target.biddinglist = null;
        target.more = null;
        target.biddingmsg = null;
        target.priceOld = null;
        target.payOrderTime = null;
        target.operation = null;
        target.stepview_layout = null;
        target.tvCloseTime = null;
        target.llDemand = null;
        target.closeOrder = null;
        target.line = null;
    }
}
