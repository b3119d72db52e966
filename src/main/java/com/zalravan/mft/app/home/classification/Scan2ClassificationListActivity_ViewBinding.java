/*
 * Connects Scan2ClassificationListActivity's six view fields to its layout, finding them under the
 * window's decor view when only the activity is given; each lookup fails if its id is missing or
 * the view has another type. No click handler is bound here, because the activity sets the search
 * bar's listener itself in loadData. unbind sets every field back to null.
 */
package com.zalravan.mft.app.home.classification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class Scan2ClassificationListActivity_ViewBinding implements Unbinder {
    private Scan2ClassificationListActivity activity;

    @UiThread
    public Scan2ClassificationListActivity_ViewBinding(Scan2ClassificationListActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public Scan2ClassificationListActivity_ViewBinding(Scan2ClassificationListActivity activity, View view) {
        this.activity = activity;
        activity.errorNet =  Utils.findRequiredViewAsType(view, R.id.error_net, "field 'errorNet'", TextView.class);

        activity.searshTv = Utils.findRequiredViewAsType(view, R.id.searsh_tv, "field 'searshTv'", TextView.class);
        activity.recycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recycler'", RecyclerView.class);
        activity.parent =  Utils.findRequiredViewAsType(view, R.id.parent, "field 'parent'", RelativeLayout.class);
        activity.home_title_layout =  Utils.findRequiredViewAsType(view, R.id.home_title_layout, "field 'home_title_layout'", LinearLayout.class);
        activity.refresh =  Utils.findRequiredViewAsType(view, R.id.refresh, "field 'refresh'", PtrClassicFrameLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        Scan2ClassificationListActivity target = activity;
        // The activity reference is cleared first, so a second unbind throws here instead of
        // clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        target.errorNet = null;
        target.searshTv = null;
        target.recycler = null;
        target.parent = null;
        target.home_title_layout = null;
        target.refresh = null;
    }
}
