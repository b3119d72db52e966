/*
 * Binds ChatHistoryClassificationActivity's annotated view fields for ButterKnife. The constructor
 * looks up the RecyclerView and the pull-to-refresh layout by id and assigns them to the activity.
 * unbind clears those fields and the stored activity, and calling it a second time throws.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ChatHistoryClassificationActivity_ViewBinding implements Unbinder {
    private ChatHistoryClassificationActivity target;

    @UiThread
    public ChatHistoryClassificationActivity_ViewBinding(ChatHistoryClassificationActivity target) {
        // Uses the window's decor view as the source, so the whole window is searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatHistoryClassificationActivity_ViewBinding(ChatHistoryClassificationActivity target, View source) {
        this.target = target;

        // Throws if the view is missing or has the wrong type; the field description appears in
        // that error message.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_classic, "field 'mRefresh'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatHistoryClassificationActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
    }
}
