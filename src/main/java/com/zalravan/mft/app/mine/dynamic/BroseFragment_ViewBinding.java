/*
 * Binds BroseFragment's RecyclerView and PtrClassicFrameLayout fields to the views with ids
 * recycler and ptr_classic inside source; each lookup fails if the view is missing or of another
 * type.
 */
package com.zalravan.mft.app.mine.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BroseFragment_ViewBinding implements Unbinder {
    private BroseFragment target;

    @UiThread
    public BroseFragment_ViewBinding(BroseFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_classic, "field 'mRefresh'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BroseFragment target = this.target;
        // Clearing target first makes a second unbind throw; the fields are then nulled, which is
        // why late network callbacks in the fragment check mRefresh for null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
    }
}
