/*
 * Assigns EnterprisefztyActivity's title and back-icon fields by looking up their ids in a root
 * view, and clears them again on unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Each lookup throws if its id is missing or the view has another type,
 * and the error message names the field.
 */
package com.zalravan.mft.app.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class EnterprisefztyActivity_ViewBinding implements Unbinder {
  private EnterprisefztyActivity target;

  @UiThread
  public EnterprisefztyActivity_ViewBinding(EnterprisefztyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterprisefztyActivity_ViewBinding(EnterprisefztyActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'title'", TextView.class);
    target.iv_bar_back = Utils.findRequiredViewAsType(source, R.id.iv_bar_back, "field 'iv_bar_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterprisefztyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.iv_bar_back = null;
  }
}
