/*
 * Binds the single BridgeWebView of NoNetWebActivity from its layout into the webview field and
 * clears it on unbind. The lookup is required, so a missing id or wrong view type fails when
 * binding, naming the field.
 */
package com.zalravan.mft.app.webViewJs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class NoNetWebActivity_ViewBinding implements Unbinder {
  private NoNetWebActivity activity;

  @UiThread
  public NoNetWebActivity_ViewBinding(NoNetWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoNetWebActivity_ViewBinding(NoNetWebActivity target, View source) {
    this.activity = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.no_net_web_activity_webview, "field 'webview'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoNetWebActivity target = this.activity;
    // A second unbind throws because activity was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.webview = null;
  }
}
