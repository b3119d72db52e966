/*
 * Connects six LeavaMsgActivity fields to views found by id under a source view: the text field,
 * submit button, counter, type text, type icon and type row. unbind clears them again. The
 * one-argument constructor searches the activity window's decor view. unbind sets every field to
 * null and throws IllegalStateException if the bindings were already cleared, so it works once per
 * binding.
 */
package com.zalravan.mft.app.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class LeavaMsgActivity_ViewBinding implements Unbinder {
  private LeavaMsgActivity target;

  @UiThread
  public LeavaMsgActivity_ViewBinding(LeavaMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeavaMsgActivity_ViewBinding(LeavaMsgActivity target, View source) {
    this.target = target;

    // Each lookup fails at once for a missing id or a wrong view type, instead of leaving a null
    // field for the activity to use.
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'mContentEt'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'btnSubmit'", Button.class);
    target.mNumTv = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'mNumTv'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_selector_type, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_selector_type, "field 'ivType'", ImageView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_selector_type, "field 'llType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeavaMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later call hits the check above and throws.
    this.target = null;

    target.mContentEt = null;
    target.btnSubmit = null;
    target.mNumTv = null;
    target.tvType = null;
    target.ivType = null;
    target.llType = null;
  }
}
