/*
 * Links ServerAllFragment's mRecycler and mRefresh fields to the recycler and refresh views of a
 * layout, and sets them back to null on unbind.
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

public class ServerAllFragment_ViewBinding implements Unbinder {
    private ServerAllFragment target;

    @UiThread
    public ServerAllFragment_ViewBinding(ServerAllFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or has the wrong view type, so the
        // layout must contain both views.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServerAllFragment target = this.target;
        // A binding can be cleared only once; a second unbind throws because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's mRefresh null checks skip the view in replies that arrive
        // late.
        target.mRecycler = null;
        target.mRefresh = null;
    }
}
