/*
 * Connects ProvisionFragment's four view fields to views found by id in the given root view, and
 * clears them again on unbind. Each lookup throws if the view is missing or has the wrong type,
 * and the quoted field description goes into the error message. Clearing the fields is what lets
 * the fragment's null checks on mWebview, mRecycler and title drop late callbacks.
 */
package com.zalravan.mft.app.home.details.law;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class ProvisionFragment_ViewBinding implements Unbinder {
  private ProvisionFragment target;

  @UiThread
  public ProvisionFragment_ViewBinding(ProvisionFragment target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.web_provision, "field 'mWebview'", WebView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_provision, "field 'mRecycler'", RecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_recycler_provision, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvisionFragment target = this.target;
    // unbind works only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target is detached first, then every field is set to null.
    target.mWebview = null;
    target.mRecycler = null;
    target.scroll = null;
    target.title = null;
  }
}
