/*
 * Binds the view fields of ServerDetailServerActivity, including its action buttons and bars, to
 * views looked up by id under a root view, and clears them in unbind. The one-argument constructor
 * passes the window decor view as the root to the two-argument constructor, which does every
 * lookup.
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

public class ServerDetailServerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks that the bindings were cleared.
   */
  private ServerDetailServerActivity target;

  @UiThread
  public ServerDetailServerActivity_ViewBinding(ServerDetailServerActivity target) {
    // The decor view covers the whole window, so the activity's layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerDetailServerActivity_ViewBinding(ServerDetailServerActivity target, View source) {
    // Stored before the lookups so unbind can later find the activity whose fields it clears.
    this.target = target;

    // Each lookup needs the id under source with a view of the given class; the quoted text names
    // the field in the exception thrown when it is missing or of another class.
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
    target.finishServerBtn = Utils.findRequiredViewAsType(source, R.id.finish_server_btn, "field 'finishServerBtn'", TextView.class);
    target.closeOrder = Utils.findRequiredViewAsType(source, R.id.close_order, "field 'closeOrder'", TextView.class);
    target.okbtn = Utils.findRequiredViewAsType(source, R.id.okbtn, "field 'okbtn'", TextView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", LinearLayout.class);
    target.finishServerLl = Utils.findRequiredViewAsType(source, R.id.finish_server_ll, "field 'finishServerLl'", LinearLayout.class);
    target.llDemand = Utils.findRequiredViewAsType(source, R.id.ll_demand, "field 'llDemand'", LinearLayout.class);
    // No class is given here, which matches the activity's plain View field for the divider.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking the target into a local and nulling the field makes any second unbind call throw
    // instead of running again.
    ServerDetailServerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field that the constructor set, including the button and bar fields the
    // activity uses for its listeners and visibility.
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
    target.finishServerBtn = null;
    target.closeOrder = null;
    target.okbtn = null;
    target.bottomBar = null;
    target.finishServerLl = null;
    target.llDemand = null;
    target.line = null;
  }
}
