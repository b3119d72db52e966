/*
 * Connects the view fields of ServerDetailBidActivity to the views of a layout and releases them
 * again. The one-argument constructor searches the activity window's decor view. The two-argument
 * one looks up each required view by id, casts it to the field's type and stores it on the target.
 * unbind may be called only once: it drops the target reference, then sets each bound field back
 * to null.
 */
package com.zalravan.mft.app.mine.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.CircleImageView;
import com.zalravan.mft.widget.NoScrollListview;
import com.zalravan.mft.widget.step.StepView;

public class ServerDetailBidActivity_ViewBinding implements Unbinder {
    private ServerDetailBidActivity target;

    @UiThread
    public ServerDetailBidActivity_ViewBinding(ServerDetailBidActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be in the
        // window when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServerDetailBidActivity_ViewBinding(ServerDetailBidActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type; the
        // quoted field description appears only in that exception message.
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
        target.biddinglist = Utils.findRequiredViewAsType(source, R.id.biddinglist, "field 'biddinglist'", NoScrollListview.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
        target.priceOld = Utils.findRequiredViewAsType(source, R.id.price_old, "field 'priceOld'", TextView.class);
        target.payOrderTime = Utils.findRequiredViewAsType(source, R.id.pay_order_time, "field 'payOrderTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServerDetailBidActivity target = this.target;
        // A second unbind throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views, so the activity holds no references to them after
        // unbinding.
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
        target.biddinglist = null;
        target.more = null;
        target.priceOld = null;
        target.payOrderTime = null;
    }
}
