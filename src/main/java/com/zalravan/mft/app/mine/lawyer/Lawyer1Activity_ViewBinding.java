/*
 * Binds Lawyer1Activity's view fields to views found by id, and clears them again. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor looks up each required view, checks its type and assigns it to the activity. unbind
 * nulls every one of those fields and may run only once per binding.
 */
package com.zalravan.mft.app.mine.lawyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.ClearEditText;
import com.zalravan.mft.widget.TagContainerLayout;

public class Lawyer1Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private Lawyer1Activity target;

  @UiThread
  public Lawyer1Activity_ViewBinding(Lawyer1Activity target) {
    // The decor view is the window's top-level view, so every id in the activity's content lies
    // under it. The activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Lawyer1Activity_ViewBinding(Lawyer1Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and its
    // message names the field. A layout change that drops or retypes any of these ids therefore
    // fails here, while the screen is being bound.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_lawyer_next, "field 'btnNext'", Button.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num_advice, "field 'tvNum'", TextView.class);
    // Several tv-named fields are bound as ClearEditText. The activity's declared field types must
    // accept the classes given here.
    target.tvLawfirm = Utils.findRequiredViewAsType(source, R.id.tv_lawfirm, "field 'tvLawfirm'", ClearEditText.class);
    target.tvIdentifyType = Utils.findRequiredViewAsType(source, R.id.tv_identify_type, "field 'tvIdentifyType'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.ll_identify_type, "field 'mType'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", ClearEditText.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_idCard, "field 'tvIdCard'", ClearEditText.class);
    target.tvLicenseNumber = Utils.findRequiredViewAsType(source, R.id.tv_licenseNumber, "field 'tvLicenseNumber'", ClearEditText.class);
    target.tvLawyerStart = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_start, "field 'tvLawyerStart'", TextView.class);
    target.tvLawyerCity = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_city, "field 'tvLawyerCity'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", ClearEditText.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", ClearEditText.class);
    target.etPersonalProfile = Utils.findRequiredViewAsType(source, R.id.et_personal_profile, "field 'etPersonalProfile'", EditText.class);
    target.llLawyerStart = Utils.findRequiredViewAsType(source, R.id.ll_lawyer_start, "field 'llLawyerStart'", LinearLayout.class);
    target.llLawyerCity = Utils.findRequiredViewAsType(source, R.id.ll_lawyer_city, "field 'llLawyerCity'", LinearLayout.class);
    target.llLawyerPhoto = Utils.findRequiredViewAsType(source, R.id.ll_lawyer_photo, "field 'llLawyerPhoto'", LinearLayout.class);
    target.llLawyerId = Utils.findRequiredViewAsType(source, R.id.ll_lawyer_id, "field 'llLawyerId'", LinearLayout.class);
    target.llLawyerCareer = Utils.findRequiredViewAsType(source, R.id.ll_lawyer_career, "field 'llLawyerCareer'", LinearLayout.class);
    // The class requested for mRecycler is TagContainerLayout, whatever the field name suggests.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_law, "field 'mRecycler'", TagContainerLayout.class);
    target.rlLawfirm = Utils.findRequiredViewAsType(source, R.id.rl_lawfirm, "field 'rlLawfirm'", RelativeLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is nulled, so the lines below can still reach the
    // activity.
    Lawyer1Activity target = this.target;
    // A second unbind fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must mirror the constructor's: a field bound there but not cleared here keeps its
    // view referenced after unbind.
    target.btnNext = null;
    target.tvNum = null;
    target.tvLawfirm = null;
    target.tvIdentifyType = null;
    target.mType = null;
    target.tvName = null;
    target.tvIdCard = null;
    target.tvLicenseNumber = null;
    target.tvLawyerStart = null;
    target.tvLawyerCity = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.etPersonalProfile = null;
    target.llLawyerStart = null;
    target.llLawyerCity = null;
    target.llLawyerPhoto = null;
    target.llLawyerId = null;
    target.llLawyerCareer = null;
    target.mRecycler = null;
    target.rlLawfirm = null;
    target.scroll = null;
  }
}
