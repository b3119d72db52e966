/*
 * Binds the fragment's recycler field to the view with id recycler inside the given source view,
 * failing at construction if that view is missing or is not a RecyclerView. unbind nulls the field
 * and drops the fragment reference.
 */
package com.zalravan.mft.rongcloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class ConversionListFragment_ViewBinding implements Unbinder {
  private ConversionListFragment fragment;

  @UiThread
  public ConversionListFragment_ViewBinding(ConversionListFragment fragment, View source) {
    this.fragment = fragment;

    fragment.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversionListFragment fragment = this.fragment;
    // A second unbind throws, because the first one clears the fragment reference.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.recycler = null;
  }
}
