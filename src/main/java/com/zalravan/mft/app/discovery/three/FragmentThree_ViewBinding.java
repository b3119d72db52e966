/*
 * Connects a FragmentThree to its views. The constructor finds the recycler and the
 * pull-to-refresh layout by id under the given root and stores them in the fragment's fields,
 * failing with a message naming the field if a view is missing or of another type. unbind nulls
 * those fields and the target, so a second call throws IllegalStateException.
 */
package com.zalravan.mft.app.discovery.three;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentThree_ViewBinding implements Unbinder {
    private FragmentThree target;

    @UiThread
    public FragmentThree_ViewBinding(FragmentThree target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_dis3, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_dis3, "field 'mRefresh'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentThree target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
    }
}
