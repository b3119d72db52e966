/*
 * Binds the note list screen's views and back-button click to NodeChildActivity's fields and
 * method, and clears them on unbind. It can be unbound only once.
 */
package com.zalravan.mft.app.mine.node.nodeChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NodeChildActivity_ViewBinding implements Unbinder {
    private NodeChildActivity target;

    private View clickView;

    @UiThread
    public NodeChildActivity_ViewBinding(NodeChildActivity target) {
        // With no source view, the activity's decor view is searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NodeChildActivity_ViewBinding(final NodeChildActivity target, View source) {
        this.target = target;

        target.nodeTitleTv = Utils.findRequiredViewAsType(source, R.id.noderecycleradapter_item_title, "field 'nodeTitleTv'", TextView.class);
        target.nodeNumTv = Utils.findRequiredViewAsType(source, R.id.nodechildactivity_note_num_tv, "field 'nodeNumTv'", TextView.class);
        // The back button is looked up once and serves as both a field and a click target. The
        // description names both, for the error raised if it is missing.
        clickView = Utils.findRequiredView(source, R.id.iv_bar_back, "field 'ivBarBack' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView before assigning it, and throws with
        // the field name if it is not.
        target.ivBarBack = Utils.castView(clickView, R.id.iv_bar_back, "field 'ivBarBack'", ImageView.class);
        // The debouncing listener lets a fast double tap call onViewClicked only once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        // The list and refresh views must be SwipeMenuRecyclerView and PtrClassicFrameLayout,
        // since the activity uses their own swipe and load-more methods.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.nodechildactivity_recyclerview, "field 'recyclerview'", SwipeMenuRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.nodechildactivity_refresh, "field 'refreshLayout'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NodeChildActivity target = this.target;
        // The target is nulled first, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nodeTitleTv = null;
        target.nodeNumTv = null;
        target.ivBarBack = null;
        target.tvBarTitle = null;
        target.recyclerview = null;
        target.refreshLayout = null;

        // The click listener is detached so the button no longer refers to the activity.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
