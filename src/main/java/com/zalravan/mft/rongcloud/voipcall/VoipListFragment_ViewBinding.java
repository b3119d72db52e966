/*
 * Binds VoipListFragment's recycler and pull-to-refresh fields from a given root view and nulls
 * them on unbind. After unbind, the fragment's null checks on mRefresh are what keep late
 * responses from touching the view.
 */
package com.zalravan.mft.rongcloud.voipcall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class VoipListFragment_ViewBinding implements Unbinder {
    private VoipListFragment target;

    @UiThread
    public VoipListFragment_ViewBinding(VoipListFragment target, View source) {
        this.target = target;

        // Throws if either id is missing from source or the view found has another type.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_consult, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_consult, "field 'mRefresh'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoipListFragment target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
    }
}
