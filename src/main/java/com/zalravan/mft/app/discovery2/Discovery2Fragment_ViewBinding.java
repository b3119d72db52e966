/*
 * Fills the fragment's @BindView fields from a root view and clears them again. The constructor
 * looks up each id in source, casts the view to the field's type and stores it; unbind sets every
 * such field to null. Fields the fragment assigns itself in initView, such as the header button
 * copies, are not touched here.
 */
package com.zalravan.mft.app.discovery2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class Discovery2Fragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private Discovery2Fragment target;

    /**
     * Runs on the UI thread. Each lookup is required, so a missing id or a view of another type
     * fails here, with the field name in the message, instead of failing later.
     */
    @UiThread
    public Discovery2Fragment_ViewBinding(Discovery2Fragment target, View source) {
        this.target = target;

        target.tvAiService = Utils.findRequiredViewAsType(source, R.id.tv_ai_service, "field 'tvAiService'", TextView.class);
        target.tvHappyStudy = Utils.findRequiredViewAsType(source, R.id.tv_happy_study, "field 'tvHappyStudy'", TextView.class);
        target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
        target.tvPointsMall = Utils.findRequiredViewAsType(source, R.id.tv_points_mall, "field 'tvPointsMall'", TextView.class);
        // viewStatus is a plain View field, so it is looked up without a type cast.
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.ivBarBack = Utils.findRequiredViewAsType(source, R.id.iv_bar_back, "field 'ivBarBack'", ImageView.class);
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        target.ivBarRight2 = Utils.findRequiredViewAsType(source, R.id.iv_bar_right2, "field 'ivBarRight2'", ImageView.class);
        target.ivBarRight = Utils.findRequiredViewAsType(source, R.id.iv_bar_right, "field 'ivBarRight'", ImageView.class);
        target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
        target.llActionBar = Utils.findRequiredViewAsType(source, R.id.ll_actionBar, "field 'llActionBar'", LinearLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_classic, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
        target.errorUnknow = Utils.findRequiredViewAsType(source, R.id.error_unknow, "field 'errorUnknow'", TextView.class);
        target.errLayout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'errLayout'", RelativeLayout.class);
        target.realFloatView = Utils.findRequiredViewAsType(source, R.id.real_top_btn_layout, "field 'realFloatView'", LinearLayout.class);
        target.locRl = Utils.findRequiredViewAsType(source, R.id.loc_rl, "field 'locRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Discovery2Fragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding counts as released even while
        // the fields are being nulled.
        this.target = null;

        target.tvAiService = null;
        target.tvHappyStudy = null;
        target.tvOnline = null;
        target.tvPointsMall = null;
        target.viewStatus = null;
        target.ivBarBack = null;
        target.tvBarTitle = null;
        target.ivBarRight2 = null;
        target.ivBarRight = null;
        target.tvBarRight = null;
        target.llActionBar = null;
        target.mRecycler = null;
        target.mRefresh = null;
        target.imageview = null;
        target.errorUnknow = null;
        target.errLayout = null;
        target.realFloatView = null;
        target.locRl = null;
    }
}
