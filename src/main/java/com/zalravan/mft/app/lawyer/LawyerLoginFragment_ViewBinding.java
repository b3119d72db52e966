/*
 * Holds the ButterKnife bindings for LawyerLoginFragment: the constructor fills the nine @BindView
 * fields from the given root view, and unbind clears them again. Each lookup fails if the ID is
 * absent or its view has another type. locationText, actionBar, titleText and the header views are
 * not set here; initView finds them by hand.
 */
package com.zalravan.mft.app.lawyer;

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

public class LawyerLoginFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the binding as released.
     */
    private LawyerLoginFragment target;

    @UiThread
    public LawyerLoginFragment_ViewBinding(LawyerLoginFragment target, View source) {
        this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_classic, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.findEntrust = Utils.findRequiredViewAsType(source, R.id.find_entrust, "field 'findEntrust'", TextView.class);
    target.loveReply = Utils.findRequiredViewAsType(source, R.id.love_reply, "field 'loveReply'", TextView.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.errorUnknow = Utils.findRequiredViewAsType(source, R.id.error_unknow, "field 'errorUnknow'", TextView.class);
    target.errLayout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'errLayout'", RelativeLayout.class);
    target.real_top_btn_layout = Utils.findRequiredViewAsType(source, R.id.real_top_btn_layout, "field 'real_top_btn_layout'", LinearLayout.class);
    target.locRl = Utils.findRequiredViewAsType(source, R.id.loc_rl, "field 'locRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawyerLoginFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null)     throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its views after onDestroyView; the fragment's
    // null checks on mRefresh rely on this.
    target.mRecycler = null;
    target.mRefresh = null;
    target.findEntrust = null;
    target.loveReply = null;
    target.imageview = null;
    target.errorUnknow = null;
    target.errLayout = null;
    target.real_top_btn_layout = null;
    target.locRl = null;
  }
}
