/*
 * Butter Knife binding for FragmentOne: the constructor finds the banner, list and refresh layout
 * in the source view by id, checks each type, and stores them in the fragment's fields. unbind
 * clears those fields and the target.
 */
package com.zalravan.mft.app.discovery.one;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentOne_ViewBinding implements Unbinder {
  private FragmentOne target;

  @UiThread
  public FragmentOne_ViewBinding(FragmentOne target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_dis1, "field 'mBanner'", ConvenientBanner.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_dis1, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_dis1, "field 'mRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOne target = this.target;
    // Clearing target first means a repeat unbind throws here instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mRecycler = null;
    target.mRefresh = null;
  }
}
