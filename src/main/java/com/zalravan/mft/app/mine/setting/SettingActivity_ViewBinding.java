/*
 * Binds SettingActivity's views for Butter Knife. The constructor looks up each view id in a
 * source view, which defaults to the window's decor view, and assigns it to the matching field.
 * unbind clears those fields and the target reference, and it can succeed only once.
 */
package com.zalravan.mft.app.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no source given, views are searched under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name appears in the error message.
    target.llAboutUs = Utils.findRequiredViewAsType(source, R.id.ll_aboutUs, "field 'llAboutUs'", LinearLayout.class);
    target.llTextSize = Utils.findRequiredViewAsType(source, R.id.ll_textSize, "field 'llTextSize'", LinearLayout.class);
    target.llVersion = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    target.llCleanCache = Utils.findRequiredViewAsType(source, R.id.ll_cleanCache, "field 'llCleanCache'", LinearLayout.class);
    target.llVersionUpdate = Utils.findRequiredViewAsType(source, R.id.ll_versionUpdate, "field 'llVersionUpdate'", LinearLayout.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_setting_root, "field 'mRootView'", LinearLayout.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.redDot = Utils.findRequiredViewAsType(source, R.id.tv_reddot, "field 'redDot'", TextView.class);
    target.worktime = Utils.findRequiredViewAsType(source, R.id.worktime, "field 'worktime'", TextView.class);
    target.worktday = Utils.findRequiredViewAsType(source, R.id.worktday, "field 'worktday'", TextView.class);
    target.llWorktime = Utils.findRequiredViewAsType(source, R.id.ll_worktime, "field 'llWorktime'", RelativeLayout.class);
    target.worktime_line = Utils.findRequiredViewAsType(source, R.id.worktime_line, "field 'worktime_line'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer refers to the activity.
    this.target = null;

    target.llAboutUs = null;
    target.llTextSize = null;
    target.llVersion = null;
    target.llCleanCache = null;
    target.llVersionUpdate = null;
    target.btnLogout = null;
    target.mRootView = null;
    target.tvCache = null;
    target.tvSize = null;
    target.tvVersion = null;
    target.redDot = null;
    target.worktime = null;
    target.worktday = null;
    target.llWorktime = null;
    target.worktime_line = null;
  }
}
