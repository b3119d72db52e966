/*
 * Binds IncomeAccountActivity's account label and change button and clears both on unbind.
 */
package com.zalravan.mft.app.mine.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.AutoFit.AutoFitTextView;

public class IncomeAccountActivity_ViewBinding implements Unbinder {
  private IncomeAccountActivity target;

  @UiThread
  public IncomeAccountActivity_ViewBinding(IncomeAccountActivity target) {
    // The decor view is the search root when only the activity is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeAccountActivity_ViewBinding(IncomeAccountActivity target, View source) {
    this.target = target;

    // Required lookups fail binding if the id is missing or the view is not of the named class,
    // such as AutoFitTextView here.
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", AutoFitTextView.class);
    target.btnChangeAccount = Utils.findRequiredViewAsType(source, R.id.btn_change_account, "field 'btnChangeAccount'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeAccountActivity target = this.target;
    // Nulling target first turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTelephone = null;
    target.btnChangeAccount = null;
  }
}
