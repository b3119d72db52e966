/*
 * Binds the five views of LawFocusDetailsActivity from its layout into the activity's fields by id
 * and clears them again on unbind. The one-argument constructor searches the window's decor view.
 * Each lookup is required, so a missing id or a view of the wrong type fails when binding, with
 * the field name in the message.
 */
package com.zalravan.mft.app.tbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.PinchImageView;
import com.tencent.smtt.sdk.WebView;

public class LawFocusDetailsActivity_ViewBinding implements Unbinder {
  private LawFocusDetailsActivity activity;

  @UiThread
  public LawFocusDetailsActivity_ViewBinding(LawFocusDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawFocusDetailsActivity_ViewBinding(LawFocusDetailsActivity target, View source) {
    this.activity = target;

    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTVTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.tbs_web, "field 'mWebView'", WebView.class);
    target.imgPlan = Utils.findRequiredViewAsType(source, R.id.img_plan, "field 'imgPlan'", PinchImageView.class);
    target.imageRl = Utils.findRequiredViewAsType(source, R.id.image_rl, "field 'imageRl'", RelativeLayout.class);
    target.tv_source_date = Utils.findRequiredViewAsType(source, R.id.tv_source_date, "field 'tv_source_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawFocusDetailsActivity target = this.activity;
    // unbind works once; a second call throws because activity was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.mTVTitle = null;
    target.mWebView = null;
    target.imgPlan = null;
    target.imageRl = null;
    target.tv_source_date = null;
  }
}
