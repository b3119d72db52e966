/*
 * Binds the view fields of ServerDetailFinishActivity to views looked up by id under a root view,
 * and clears those fields again in unbind. The one-argument constructor uses the activity's window
 * decor view as the root and passes it to the two-argument constructor, which does all the
 * lookups. Each instance binds one target at most once, and unbind may be called only once
 * afterwards.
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
import com.zalravan.mft.widget.RatingBar;
import com.zalravan.mft.widget.step.StepView;

public class ServerDetailFinishActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value means the bindings were already
   * cleared, and unbind uses that to reject a second call.
   */
  private ServerDetailFinishActivity target;

  @UiThread
  public ServerDetailFinishActivity_ViewBinding(ServerDetailFinishActivity target) {
    // The decor view is the root of the whole window, so the layout must already be set on the
    // activity when this constructor runs, or the lookups cannot find the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerDetailFinishActivity_ViewBinding(ServerDetailFinishActivity target, View source) {
    // Kept first so that unbind later knows which activity's fields to clear.
    this.target = target;

    // Each lookup requires the id to exist under source and the view to have the given class; the
    // quoted field text is the description Butter Knife puts in the exception when it fails.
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
    target.serverComment = Utils.findRequiredViewAsType(source, R.id.server_comment, "field 'serverComment'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTime'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.llDemand = Utils.findRequiredViewAsType(source, R.id.ll_demand, "field 'llDemand'", LinearLayout.class);
    // Looked up without a class argument, so any view class with this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.mRecyclerLabels = Utils.findRequiredViewAsType(source, R.id.recycler_labels, "field 'mRecyclerLabels'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before clearing, so a repeated call
    // finds null and throws instead of clearing twice.
    ServerDetailFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity no longer refers to its views through them once
    // it is unbound.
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
    target.serverComment = null;
    target.commentTime = null;
    target.ratingBar = null;
    target.tvComments = null;
    target.llDemand = null;
    target.line = null;
    target.mRecyclerLabels = null;
  }
}
