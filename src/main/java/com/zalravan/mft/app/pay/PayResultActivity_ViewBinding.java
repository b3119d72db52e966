/*
 * Connects PayResultActivity's annotated view fields to the views of its layout and routes clicks
 * on the order link to turn2Order; unbind reverses both. The one-argument constructor looks the
 * views up in the activity's window decor view, so the content view must already be set.
 */
package com.zalravan.mft.app.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses that null to detect a second call.
   */
  private PayResultActivity target;

  /**
   * Kept only so that unbind can detach the click listener after the activity's own field is
   * cleared.
   */
  private View orderView;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // the view has another type.
    target.resultTx = Utils.findRequiredViewAsType(source, R.id.result, "field 'resultTx'", TextView.class);
    target.titleTx = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order, "field 'order' and method 'turn2Order'");
    target.order = Utils.castView(view, R.id.order, "field 'order'", TextView.class);
    orderView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so one burst of taps does not open
    // the order list several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turn2Order();
      }
    });
    target.texttips = Utils.findRequiredViewAsType(source, R.id.texttips, "field 'texttips'", TextView.class);
    target.payFaultLayoutBottom = Utils.findRequiredViewAsType(source, R.id.pay_fault_layout_bottom, "field 'payFaultLayoutBottom'", LinearLayout.class);
    target.activityPayResult = Utils.findRequiredViewAsType(source, R.id.activity_pay_result, "field 'activityPayResult'", RelativeLayout.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.orderLl = Utils.findRequiredViewAsType(source, R.id.order_ll, "field 'orderLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // A second unbind fails here rather than clearing an activity that is already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultTx = null;
    target.titleTx = null;
    target.order = null;
    target.texttips = null;
    target.payFaultLayoutBottom = null;
    target.activityPayResult = null;
    target.imageview = null;
    target.orderLl = null;

    orderView.setOnClickListener(null);
    orderView = null;
  }
}
