/*
 * Connects QuestionListActivity's view fields to its layout and routes clicks on the search bar to
 * turn2Seach, and unbind releases them all. The one-argument constructor finds the views under the
 * window's decor view, so it must run after the content view is set. Each lookup fails if its id
 * is missing or the view has another type.
 */
package com.zalravan.mft.app.home.classification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class QuestionListActivity_ViewBinding implements Unbinder {
    private QuestionListActivity activity;
    private View searchView;

    @UiThread
    public QuestionListActivity_ViewBinding(QuestionListActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public QuestionListActivity_ViewBinding(QuestionListActivity activity, View view) {
        this.activity = activity;
        activity.errorNet =  Utils.findRequiredViewAsType(view, R.id.error_net, "field 'errorNet'", TextView.class);

        activity.recycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recycler'", RecyclerView.class);
        activity.refresh =  Utils.findRequiredViewAsType(view, R.id.refresh, "field 'refresh'", PtrClassicFrameLayout.class);
        activity.tvBarTitle =  Utils.findRequiredViewAsType(view, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        searchView = Utils.findRequiredView(view, R.id.searsh_tv, "method 'turn2Seach'");
        // The debouncing listener drops a second click that follows the first too closely, so a
        // double tap opens the search screen once.
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.turn2Seach();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionListActivity target = activity;
        // The activity reference is cleared before the fields, so a second unbind reaches this
        // check and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        target.errorNet = null;
        target.recycler = null;
        target.refresh = null;
        target.tvBarTitle = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
