/*
 * Binds PicActivity's three annotated view fields to views found by id and nulls them again on
 * unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType throws when a view is missing or has the wrong type, so a layout without
 * these ids fails at bind time.
 */
package com.zalravan.mft.app.home.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.PinchImageView;

public class PicActivity_ViewBinding implements Unbinder {
  private PicActivity target;

  @UiThread
  public PicActivity_ViewBinding(PicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicActivity_ViewBinding(PicActivity target, View source) {
    this.target = target;

    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.imgPlan = Utils.findRequiredViewAsType(source, R.id.img_plan, "field 'imgPlan'", PinchImageView.class);
    target.flTitleCartoon = Utils.findRequiredViewAsType(source, R.id.fl_title_cartoon, "field 'flTitleCartoon'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicActivity target = this.target;
    // unbind works only once. The target is cleared before the fields, so a second call throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.imgPlan = null;
    target.flTitleCartoon = null;
  }
}
