/*
 * Fills AdWebViewActivity's three bound view fields with views found by id, by default in the
 * activity's window decor view, and clears them again on unbind.
 */
package com.zalravan.mft.app.tbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.PinchImageView;
import com.tencent.smtt.sdk.WebView;

public class AdWebViewActivity_ViewBinding implements Unbinder {
  private AdWebViewActivity target;

  @UiThread
  public AdWebViewActivity_ViewBinding(AdWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdWebViewActivity_ViewBinding(AdWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.tbs_web, "field 'mWebView'", WebView.class);
    target.imgPlan = Utils.findRequiredViewAsType(source, R.id.img_plan, "field 'imgPlan'", PinchImageView.class);
    target.imageRl = Utils.findRequiredViewAsType(source, R.id.image_rl, "field 'imageRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdWebViewActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.imgPlan = null;
    target.imageRl = null;
  }
}
