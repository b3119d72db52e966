/*
 * Binds IdentifyActivity's masked phone label, code field, countdown code button and next button,
 * and releases them on unbind. Each field is looked up with findRequiredViewAsType, which fails
 * when the id is absent or the view's class does not match. Layout changes must therefore keep
 * these ids and types.
 */
package com.zalravan.mft.app.mine.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.ClearEditText;
import com.zalravan.mft.widget.CountDownButton;

public class IdentifyActivity_ViewBinding implements Unbinder {
  private IdentifyActivity target;

  @UiThread
  public IdentifyActivity_ViewBinding(IdentifyActivity target) {
    // Without an explicit root view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentifyActivity_ViewBinding(IdentifyActivity target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", ClearEditText.class);
    target.btnVerifyCode = Utils.findRequiredViewAsType(source, R.id.btn_verify_code, "field 'btnVerifyCode'", CountDownButton.class);
    target.btnChangeNextButton = Utils.findRequiredViewAsType(source, R.id.btn_change_next_button, "field 'btnChangeNextButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentifyActivity target = this.target;
    // A second unbind throws, because target is nulled before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etVerifyCode = null;
    target.btnVerifyCode = null;
    target.btnChangeNextButton = null;
  }
}
