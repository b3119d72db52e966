package com.zalravan.mft.app.home.details.document;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

/**
 * Assigns the activity's WebView by id from a given view and sets it back to null on unbind; a
 * second unbind throws.
 */
public class DocumentSendActivity_ViewBinding implements Unbinder {
  private DocumentSendActivity target;

  @UiThread
  public DocumentSendActivity_ViewBinding(DocumentSendActivity target) {
    // Without an explicit view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentSendActivity_ViewBinding(DocumentSendActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentSendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
