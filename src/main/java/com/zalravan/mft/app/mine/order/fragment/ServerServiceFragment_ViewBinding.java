/*
 * Writes the views with ids recycler and refresh into a ServerServiceFragment's mRecycler and
 * mRefresh fields, failing if either id is missing or the view has another type. unbind clears
 * both fields and drops the target reference.
 */
package com.zalravan.mft.app.mine.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ServerServiceFragment_ViewBinding implements Unbinder {
    private ServerServiceFragment target;

    @UiThread
    public ServerServiceFragment_ViewBinding(ServerServiceFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServerServiceFragment target = this.target;
        // Calling unbind again throws IllegalStateException, because target is already null after
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
    }
}
