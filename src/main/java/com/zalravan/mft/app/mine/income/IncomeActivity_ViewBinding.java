/*
 * Binds IncomeActivity's two navigation buttons, its question link and its two income labels. It
 * clears them on unbind so the activity no longer holds those views.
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

public class IncomeActivity_ViewBinding implements Unbinder {
  private IncomeActivity target;

  @UiThread
  public IncomeActivity_ViewBinding(IncomeActivity target) {
    // With only the activity given, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeActivity_ViewBinding(IncomeActivity target, View source) {
    this.target = target;

    // Each required lookup fails binding when the id is absent or the view is not of the stated
    // class; the quoted field name labels that failure.
    target.mRecord = Utils.findRequiredViewAsType(source, R.id.btn_income_record, "field 'mRecord'", Button.class);
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.btn_income_detail, "field 'mDetail'", Button.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_month_income, "field 'tvMonthIncome'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a repeated unbind throws instead of running again.
    this.target = null;

    target.mRecord = null;
    target.mDetail = null;
    target.tvQuestion = null;
    target.tvMonthIncome = null;
    target.tvTotalIncome = null;
  }
}
