/*
 * Binds InformationFragment's view fields, including the TagContainerLayout and the RecyclerView,
 * to the views in its inflated layout and clears them again. The constructor looks up each of the
 * eleven ids in the source view and casts it to the field's type. unbind nulls the same eleven
 * fields. The ids and field types here must stay in step with the @BindView annotations in
 * InformationFragment.
 */
package com.zalravan.mft.app.mine.lawyer.finished;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.TagContainerLayout;

public class InformationFragment_ViewBinding implements Unbinder {
  private InformationFragment target;

  @UiThread
  public InformationFragment_ViewBinding(InformationFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type; the quoted field name goes into
    // the error message.
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn_information_next, "field 'mBtn'", Button.class);
    target.tvLawyerCity = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_city, "field 'tvLawyerCity'", TextView.class);
    target.tvLawyerPhone = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_phone, "field 'tvLawyerPhone'", TextView.class);
    target.tvLawyerEmail = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_email, "field 'tvLawyerEmail'", TextView.class);
    target.etContentAdvice = Utils.findRequiredViewAsType(source, R.id.et_content_advice, "field 'etContentAdvice'", TextView.class);
    target.mRecyclerField = Utils.findRequiredViewAsType(source, R.id.mRecycler_field, "field 'mRecyclerField'", TagContainerLayout.class);
    target.mRecyclerService = Utils.findRequiredViewAsType(source, R.id.mRecycler_service, "field 'mRecyclerService'", RecyclerView.class);
    target.llField = Utils.findRequiredViewAsType(source, R.id.ll_field, "field 'llField'", LinearLayout.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    // These lookups run in a different order from the field declarations in the fragment. The
    // order does not matter, since each lookup is independent.
    target.smartTerminalTips = Utils.findRequiredViewAsType(source, R.id.smart_terminal_tips, "field 'smartTerminalTips'", ImageView.class);
    target.smartTerminal = Utils.findRequiredViewAsType(source, R.id.smart_terminal, "field 'smartTerminal'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationFragment target = this.target;
    // Guards against a second unbind, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the fragment must not touch them after unbind
    // until it is bound again.
    target.mBtn = null;
    target.tvLawyerCity = null;
    target.tvLawyerPhone = null;
    target.tvLawyerEmail = null;
    target.etContentAdvice = null;
    target.mRecyclerField = null;
    target.mRecyclerService = null;
    target.llField = null;
    target.llService = null;
    target.smartTerminalTips = null;
    target.smartTerminal = null;
  }
}
