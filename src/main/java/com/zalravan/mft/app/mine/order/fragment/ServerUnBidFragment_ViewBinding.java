/*
 * Binds the fragment's mRecycler and mRefresh fields to the views with ids recycler and refresh in
 * the given root; each lookup fails if the id is missing or the view has another type. unbind sets
 * both fields and the target to null, which the fragment's mRefresh null checks rely on.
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

public class ServerUnBidFragment_ViewBinding implements Unbinder {
    private ServerUnBidFragment target;

    @UiThread
    public ServerUnBidFragment_ViewBinding(ServerUnBidFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServerUnBidFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
    }
}
