/*
 * Binds CommentActivity's recycler and pull-to-refresh layout by id and clears both in unbind();
 * the one-argument constructor searches from the window's decor view.
 */
package com.zalravan.mft.app.lawyer.details.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target, View source) {
        this.target = target;

        // Both lookups are required, so a layout missing either id throws during binding.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_classic, "field 'mRefresh'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentActivity target = this.target;
        // unbind() may run only once; the cleared target makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this both fields are null, so callbacks that arrive later must check them, as
        // loadComments does for mRefresh.
        target.mRecycler = null;
        target.mRefresh = null;
    }
}
