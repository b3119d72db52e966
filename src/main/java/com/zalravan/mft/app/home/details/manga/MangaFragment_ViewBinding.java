/*
 * Binds MangaFragment's mRecycler and mRefresh to the views with ids recycler_manga and
 * refresh_manga under the given root, failing if either is missing or has the wrong type, and
 * clears both fields on unbind.
 */
package com.zalravan.mft.app.home.details.manga;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MangaFragment_ViewBinding implements Unbinder {
  private MangaFragment target;

  @UiThread
  public MangaFragment_ViewBinding(MangaFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_manga, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_manga, "field 'mRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MangaFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
  }
}
