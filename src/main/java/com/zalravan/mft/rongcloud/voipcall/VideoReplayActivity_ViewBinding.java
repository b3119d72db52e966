/*
 * Binds VideoReplayActivity's recycler and pull-to-refresh fields to their views by id, and clears
 * them again on unbind.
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

public class VideoReplayActivity_ViewBinding implements Unbinder {
    private VideoReplayActivity target;

    @UiThread
    public VideoReplayActivity_ViewBinding(VideoReplayActivity target) {
        // Searches the whole window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoReplayActivity_ViewBinding(VideoReplayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view found has another type.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_viewed, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_viewed, "field 'mRefresh'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoReplayActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
    }
}
