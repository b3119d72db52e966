/*
 * Looks up the views of the ServerDetailUnBidActivity layout by id and stores them in the
 * activity's fields, then sets those fields back to null on unbind. The constructor fills every
 * field at once, and unbind may run only once per binding.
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

public class ServerDetailUnBidActivity_ViewBinding implements Unbinder {
  private ServerDetailUnBidActivity target;

  /**
   * Binds against the window's decor view, so the activity's content view must be set before this
   * runs or the lookups fail.
   */
  @UiThread
  public ServerDetailUnBidActivity_ViewBinding(ServerDetailUnBidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup checks both presence and type; a missing id or a view of another class throws
   * IllegalStateException naming the field in the quoted description.
   */
  @UiThread
  public ServerDetailUnBidActivity_ViewBinding(ServerDetailUnBidActivity target, View source) {
    this.target = target;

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
    // Drops the back reference before clearing the fields, so a second call hits the null check
    // and throws instead of clearing twice.
    ServerDetailUnBidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fourteen fields the constructor sets; a field added to one list must be
    // added to the other as well.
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
