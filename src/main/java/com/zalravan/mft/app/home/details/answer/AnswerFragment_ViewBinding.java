/*
 * Binds AnswerFragment's four view fields from the layout and clears them again on unbind. The
 * constructor looks up each view by id in the given root and fails if one is missing or has the
 * wrong type. unbind works once; a second call throws IllegalStateException.
 */
package com.zalravan.mft.app.home.details.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class AnswerFragment_ViewBinding implements Unbinder {
  private AnswerFragment target;

  @UiThread
  public AnswerFragment_ViewBinding(AnswerFragment target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.web_answer, "field 'mWebview'", WebView.class);
    target.rlAsk = Utils.findRequiredViewAsType(source, R.id.rl_ask, "field 'rlAsk'", RelativeLayout.class);
    target.rlHandle = Utils.findRequiredViewAsType(source, R.id.rl_handle, "field 'rlHandle'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.deliver_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above.
    this.target = null;

    target.mWebview = null;
    target.rlAsk = null;
    target.rlHandle = null;
    target.line = null;
  }
}
