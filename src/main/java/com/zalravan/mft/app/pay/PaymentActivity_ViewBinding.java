/*
 * Wires PaymentActivity's @BindView fields to views found by id under a root view and attaches the
 * click handlers for the WeChat and Alipay rows. The constructor fills every field and listener in
 * one pass, and unbind reverses it by nulling each field and removing the two listeners, after
 * which the binding can't be reused.
 */
package com.zalravan.mft.app.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.CircleImageView;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  /**
   * Both clickable rows are kept here so that unbind can detach their listeners.
   */
  private View weixinLlView;

  private View alipayLlView;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with this field description if the id isn't present under source.
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.typeTx = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeTx'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.weixinIcon = Utils.findRequiredViewAsType(source, R.id.weixin_icon, "field 'weixinIcon'", ImageView.class);
    target.checkboxWeixin = Utils.findRequiredViewAsType(source, R.id.checkbox_weixin, "field 'checkboxWeixin'", ImageView.class);
    // The row is looked up once as a plain View and then used both for the typed field and for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.weixin_ll, "field 'weixinLl' and method 'clickWeixin'");
    target.weixinLl = Utils.castView(view, R.id.weixin_ll, "field 'weixinLl'", RelativeLayout.class);
    weixinLlView = view;
    // The debouncing listener suppresses repeat clicks fired in quick succession, so a fast double
    // tap calls clickWeixin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWeixin();
      }
    });
    target.alipayIcon = Utils.findRequiredViewAsType(source, R.id.alipay_icon, "field 'alipayIcon'", ImageView.class);
    target.checkboxAlipay = Utils.findRequiredViewAsType(source, R.id.checkbox_alipay, "field 'checkboxAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.alipay_ll, "field 'alipayLl' and method 'clickAliPay'");
    target.alipayLl = Utils.castView(view, R.id.alipay_ll, "field 'alipayLl'", RelativeLayout.class);
    alipayLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAliPay();
      }
    });
    target.paybtn = Utils.findRequiredViewAsType(source, R.id.paybtn, "field 'paybtn'", Button.class);
    target.fileType = Utils.findRequiredViewAsType(source, R.id.file_type, "field 'fileType'", CircleImageView.class);
    target.lawyerIcon = Utils.findRequiredViewAsType(source, R.id.lawyer_icon, "field 'lawyerIcon'", CircleImageView.class);
    target.lawyerNameTx = Utils.findRequiredViewAsType(source, R.id.lawyer_name, "field 'lawyerNameTx'", TextView.class);
    target.lawyerMsg = Utils.findRequiredViewAsType(source, R.id.lawyer_msg, "field 'lawyerMsg'", LinearLayout.class);
    // Stored as a plain View because the field's type is View, so no cast is needed.
    target.lawyer_line = Utils.findRequiredView(source, R.id.lawyer_line, "field 'lawyer_line'");
    target.activityPayment = Utils.findRequiredViewAsType(source, R.id.activity_payment, "field 'activityPayment'", RelativeLayout.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    target.xuqiu = Utils.findRequiredViewAsType(source, R.id.xuqiu, "field 'xuqiu'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.messagerl = Utils.findRequiredViewAsType(source, R.id.messagerl, "field 'messagerl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNo = null;
    target.title = null;
    target.typeTx = null;
    target.price = null;
    target.weixinIcon = null;
    target.checkboxWeixin = null;
    target.weixinLl = null;
    target.alipayIcon = null;
    target.checkboxAlipay = null;
    target.alipayLl = null;
    target.paybtn = null;
    target.fileType = null;
    target.lawyerIcon = null;
    target.lawyerNameTx = null;
    target.lawyerMsg = null;
    target.lawyer_line = null;
    target.activityPayment = null;
    target.intro = null;
    target.xuqiu = null;
    target.phone = null;
    target.address = null;
    target.messagerl = null;

    // Removing the listeners stops the views from holding references back to the activity after
    // unbinding.
    weixinLlView.setOnClickListener(null);
    weixinLlView = null;
    alipayLlView.setOnClickListener(null);
    alipayLlView = null;
  }
}
