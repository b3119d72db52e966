/*
 * Binds CredentialsFragment's view fields to the views in its inflated layout and clears them
 * again. The constructor looks up each of the ten ids in the source view and casts it to the
 * field's type. unbind nulls the same ten fields so the fragment holds no views after its view is
 * gone. The ids here must match the @BindView annotations in CredentialsFragment.
 */
package com.zalravan.mft.app.mine.lawyer.finished;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class CredentialsFragment_ViewBinding implements Unbinder {
  private CredentialsFragment target;

  @UiThread
  public CredentialsFragment_ViewBinding(CredentialsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type, and names the quoted field in the message.
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_lawyer4_photo, "field 'llPhoto'", LinearLayout.class);
    target.llId = Utils.findRequiredViewAsType(source, R.id.ll_lawyer4_id, "field 'llId'", LinearLayout.class);
    target.llCareer = Utils.findRequiredViewAsType(source, R.id.ll_lawyer4_career, "field 'llCareer'", LinearLayout.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn_credentials_next, "field 'mBtn'", Button.class);
    target.tvIdentifyType = Utils.findRequiredViewAsType(source, R.id.tv_identify_type, "field 'tvIdentifyType'", TextView.class);
    target.tvLawyerName = Utils.findRequiredViewAsType(source, R.id.tv_lawyer4_name, "field 'tvLawyerName'", TextView.class);
    target.tvLawyerAddress = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_address, "field 'tvLawyerAddress'", TextView.class);
    target.tvLawyerId = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_id, "field 'tvLawyerId'", TextView.class);
    target.tvLawyerNum = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_num, "field 'tvLawyerNum'", TextView.class);
    target.tvLawyerStart = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_start, "field 'tvLawyerStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CredentialsFragment target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer references the fragment.
    this.target = null;

    target.llPhoto = null;
    target.llId = null;
    target.llCareer = null;
    target.mBtn = null;
    target.tvIdentifyType = null;
    target.tvLawyerName = null;
    target.tvLawyerAddress = null;
    target.tvLawyerId = null;
    target.tvLawyerNum = null;
    target.tvLawyerStart = null;
  }
}
