/*
 * Binds the single BridgeWebView of InteractionWebJsActivity from its layout into the webview
 * field and clears it on unbind. The lookup is required, so a missing id or a different view type
 * fails when binding, naming the field.
 */
package com.zalravan.mft.app.webViewJs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class InteractionWebJsActivity_ViewBinding implements Unbinder {
  private InteractionWebJsActivity activity;

  @UiThread
  public InteractionWebJsActivity_ViewBinding(InteractionWebJsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractionWebJsActivity_ViewBinding(InteractionWebJsActivity target, View source) {
    this.activity = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.bridge_webview, "field 'webview'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionWebJsActivity target = this.activity;
    // A second unbind throws, since the first one cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.webview = null;
  }
}
