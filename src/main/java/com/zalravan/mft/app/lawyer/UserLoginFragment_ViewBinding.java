/*
 * Looks up the fragment's annotated views in the given root and assigns them to its fields, then
 * clears those fields again in unbind.
 */
package com.zalravan.mft.app.lawyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class UserLoginFragment_ViewBinding implements Unbinder {
  private UserLoginFragment target;

  @UiThread
  public UserLoginFragment_ViewBinding(UserLoginFragment target, View source) {
    // Each lookup is required: a missing view, or one of another type, fails at once with a
    // message naming the field, so these ids must match the fragment's layout.
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_classic, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", TextView.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", TextView.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", TextView.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.errorUnknow = Utils.findRequiredViewAsType(source, R.id.error_unknow, "field 'errorUnknow'", TextView.class);
    target.errLayout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'errLayout'", RelativeLayout.class);
    target.real_top_btn_layout = Utils.findRequiredViewAsType(source, R.id.real_top_btn_layout, "field 'real_top_btn_layout'", RelativeLayout.class);
    target.locRl = Utils.findRequiredViewAsType(source, R.id.loc_rl, "field 'locRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the check above and throws
    // IllegalStateException instead of touching a fragment that is no longer bound.
    this.target = null;

    // After unbind these fields are null, which is why some fragment methods check mRefresh for
    // null before using it.
    target.mRecycler = null;
    target.mRefresh = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.imageview = null;
    target.errorUnknow = null;
    target.errLayout = null;
    target.real_top_btn_layout = null;
    target.locRl = null;
  }
}
