/*
 * Binds the note detail screen's views and back-button click to NodeChildDetailActivity's fields
 * and method, and releases them again on unbind. Binding runs once per target, and unbind may run
 * only once.
 */
package com.zalravan.mft.app.mine.node.childDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class NodeChildDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the target's fields. It is null after unbind, which is how a second
     * unbind is detected.
     */
    private NodeChildDetailActivity target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View clickView;

    @UiThread
    public NodeChildDetailActivity_ViewBinding(NodeChildDetailActivity target) {
        // With no source view given, the activity's decor view is searched, so every id must be in
        // the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NodeChildDetailActivity_ViewBinding(final NodeChildDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is absent or
        // of the wrong type, so a layout change shows up here.
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.nodechilddetailactivity_type_tv, "field 'typeTv'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.nodechilddetailactivity_rght_time, "field 'time'", TextView.class);
        target.quote = Utils.findRequiredViewAsType(source, R.id.nodechilddetailactivity_quote, "field 'quote'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.nodechilddetailactivity_content, "field 'content'", TextView.class);
        clickView = Utils.findRequiredView(source, R.id.iv_bar_back, "method 'onViewClicked'");
        // ButterKnife's debouncing listener drops extra taps that come in before the first is
        // handled, so a quick double tap calls finish once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NodeChildDetailActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBarTitle = null;
        target.typeTv = null;
        target.time = null;
        target.quote = null;
        target.content = null;

        // The listener is detached so the view no longer refers back to the activity through the
        // anonymous class.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
