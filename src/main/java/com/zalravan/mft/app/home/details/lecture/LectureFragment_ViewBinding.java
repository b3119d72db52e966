/*
 * Connects LectureFragment's list and refresh-layout fields to views found by id in the given root
 * view, and sets them to null on unbind. A missing view or one of the wrong type makes the lookup
 * throw. Calling unbind a second time throws IllegalStateException, and the cleared mRefresh is
 * what the fragment's null checks detect.
 */
package com.zalravan.mft.app.home.details.lecture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class LectureFragment_ViewBinding implements Unbinder {
  private LectureFragment target;

  @UiThread
  public LectureFragment_ViewBinding(LectureFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_lecture, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_lecture, "field 'mRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LectureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
  }
}
