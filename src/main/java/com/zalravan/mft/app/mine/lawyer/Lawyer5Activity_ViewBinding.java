/*
 * Binds each @BindView field of Lawyer5Activity to its view by ID and clears them again on unbind.
 * The one-argument constructor searches the activity's window decor view. The two-argument one
 * looks up all fourteen views under the given root, and each lookup requires the view to exist
 * with the expected type.
 */
package com.zalravan.mft.app.mine.lawyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.ClearEditText;

public class Lawyer5Activity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which marks the binding as spent.
   */
  private Lawyer5Activity target;

  @UiThread
  public Lawyer5Activity_ViewBinding(Lawyer5Activity target) {
    // The window's decor view is used as the search root, so views anywhere in the activity's
    // layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Lawyer5Activity_ViewBinding(Lawyer5Activity target, View source) {
    this.target = target;

    // Each lookup passes the field name for its error message, so a missing or wrongly typed view
    // reports which field failed.
    target.tvIdentifyType = Utils.findRequiredViewAsType(source, R.id.tv_identify_type, "field 'tvIdentifyType'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.etLawfirm = Utils.findRequiredViewAsType(source, R.id.et_lawfirm, "field 'etLawfirm'", ClearEditText.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", ClearEditText.class);
    target.etLicense = Utils.findRequiredViewAsType(source, R.id.et_license, "field 'etLicense'", ClearEditText.class);
    target.tvLawyerStart = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_start, "field 'tvLawyerStart'", TextView.class);
    target.llLawyerStart = Utils.findRequiredViewAsType(source, R.id.ll_lawyer_start, "field 'llLawyerStart'", LinearLayout.class);
    target.llLawyerPhoto = Utils.findRequiredViewAsType(source, R.id.ll_lawyer_photo, "field 'llLawyerPhoto'", LinearLayout.class);
    target.llLawyerId = Utils.findRequiredViewAsType(source, R.id.ll_lawyer_id, "field 'llLawyerId'", LinearLayout.class);
    target.llLawyerCareer = Utils.findRequiredViewAsType(source, R.id.ll_lawyer_career, "field 'llLawyerCareer'", LinearLayout.class);
    target.btnCredentialsNext = Utils.findRequiredViewAsType(source, R.id.btn_credentials_next, "field 'btnCredentialsNext'", Button.class);
    target.llIdentifyType = Utils.findRequiredViewAsType(source, R.id.ll_identify_type, "field 'llIdentifyType'", LinearLayout.class);
    target.rlLawfirm = Utils.findRequiredViewAsType(source, R.id.rl_lawfirm, "field 'rlLawfirm'", RelativeLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Lawyer5Activity target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After every view field is nulled, the activity holds no view references, and they must not
    // be used until bound again.
    target.tvIdentifyType = null;
    target.etName = null;
    target.etLawfirm = null;
    target.etId = null;
    target.etLicense = null;
    target.tvLawyerStart = null;
    target.llLawyerStart = null;
    target.llLawyerPhoto = null;
    target.llLawyerId = null;
    target.llLawyerCareer = null;
    target.btnCredentialsNext = null;
    target.llIdentifyType = null;
    target.rlLawfirm = null;
    target.scroll = null;
  }
}
