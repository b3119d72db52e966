/*
 * Connects CartoonDetailActivity's view fields to the views in its layout, and clears them again.
 * Each lookup finds the view by id and casts it to the field's type. It fails if the view is
 * missing or of another type, and names the field in the message. unbind nulls the fields so the
 * activity no longer holds its views.
 */
package com.zalravan.mft.app.home.details.cartoon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class CartoonDetailActivity_ViewBinding implements Unbinder {
  private CartoonDetailActivity target;

  @UiThread
  public CartoonDetailActivity_ViewBinding(CartoonDetailActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartoonDetailActivity_ViewBinding(CartoonDetailActivity target, View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_cartoon, "field 'mViewpager'", ViewPager.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.iv_cartoon_detail_close, "field 'mClose'", ImageView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.iv_cartoon_detail_share, "field 'mShare'", ImageView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.ll_cartoon_description, "field 'bottom'", LinearLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_title_cartoon, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartoonDetailActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mClose = null;
    target.mShare = null;
    target.tvCurrent = null;
    target.tvDescription = null;
    target.tvTotal = null;
    target.bottom = null;
    target.frameLayout = null;
  }
}
