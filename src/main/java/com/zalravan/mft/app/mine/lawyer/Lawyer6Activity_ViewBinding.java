/*
 * Looks up each bound view of Lawyer6Activity by id under a given root and stores it in the
 * activity's matching field. A missing view or a view of the wrong type throws, naming the field.
 * unbind nulls those fields and drops the target; a second unbind throws.
 */
package com.zalravan.mft.app.mine.lawyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.ClearEditText;
import com.zalravan.mft.widget.TagContainerLayout;

public class Lawyer6Activity_ViewBinding implements Unbinder {
  private Lawyer6Activity target;

  @UiThread
  public Lawyer6Activity_ViewBinding(Lawyer6Activity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Lawyer6Activity_ViewBinding(Lawyer6Activity target, View source) {
    this.target = target;

    target.tvLawyerCity = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_city, "field 'tvLawyerCity'", TextView.class);
    target.llLawyerCity = Utils.findRequiredViewAsType(source, R.id.ll_lawyer_city, "field 'llLawyerCity'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", ClearEditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tvContentNum'", TextView.class);
    target.tvTotalAdvice = Utils.findRequiredViewAsType(source, R.id.tv_total_advice, "field 'tvTotalAdvice'", TextView.class);
    target.mRecyclerField = Utils.findRequiredViewAsType(source, R.id.mRecycler_field, "field 'mRecyclerField'", TagContainerLayout.class);
    target.mRecyclerService = Utils.findRequiredViewAsType(source, R.id.mRecycler_service, "field 'mRecyclerService'", RecyclerView.class);
    target.btnLawyer6 = Utils.findRequiredViewAsType(source, R.id.btn_lawyer6, "field 'btnLawyer6'", Button.class);
    target.smartTerminalTips = Utils.findRequiredViewAsType(source, R.id.smart_terminal_tips, "field 'smartTerminalTips'", ImageView.class);
    target.smartTerminal = Utils.findRequiredViewAsType(source, R.id.smart_terminal, "field 'smartTerminal'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Lawyer6Activity target = this.target;
    // The target is cleared first, so any later unbind call fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLawyerCity = null;
    target.llLawyerCity = null;
    target.etPhone = null;
    target.etEmail = null;
    target.etContent = null;
    target.tvContentNum = null;
    target.tvTotalAdvice = null;
    target.mRecyclerField = null;
    target.mRecyclerService = null;
    target.btnLawyer6 = null;
    target.smartTerminalTips = null;
    target.smartTerminal = null;
  }
}
