/*
 * Assigns the detail activity's WebView and download text view by id, taking the window's decor
 * view when no view is given, and sets both to null on unbind. A lookup fails if a view is missing
 * or has the wrong type, and a second unbind throws because the target is already cleared.
 */
package com.zalravan.mft.app.home.details.document;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class DocunmentDetailActivity_ViewBinding implements Unbinder {
  private DocunmentDetailActivity target;

  @UiThread
  public DocunmentDetailActivity_ViewBinding(DocunmentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocunmentDetailActivity_ViewBinding(DocunmentDetailActivity target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.web_document_detail, "field 'mWebview'", WebView.class);
    target.mDownload = Utils.findRequiredViewAsType(source, R.id.tv_document_detail, "field 'mDownload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocunmentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail instead of clearing the fields
    // again.
    this.target = null;

    target.mWebview = null;
    target.mDownload = null;
  }
}
