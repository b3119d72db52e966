/*
 * Connects PointMallActivity's five layout-bound fields to views found by id, and clears them
 * again. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any given root view. Each lookup is required and typed, so a missing
 * id or a wrong view class fails during binding.
 */
package com.zalravan.mft.app.home.pointmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class PointMallActivity_ViewBinding implements Unbinder {
    private PointMallActivity target;

    @UiThread
    public PointMallActivity_ViewBinding(PointMallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PointMallActivity_ViewBinding(PointMallActivity target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
        target.btn_container = Utils.findRequiredViewAsType(source, R.id.container, "field 'btn_container'", RelativeLayout.class);
        target.point_mall_one = Utils.findRequiredViewAsType(source, R.id.point_mall_one, "field 'point_mall_one'", ImageView.class);
        target.point_mall_three = Utils.findRequiredViewAsType(source, R.id.point_mall_three, "field 'point_mall_three'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PointMallActivity target = this.target;
        // unbind may run once per binding: the stored target is cleared first, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the five bound fields are nulled; the tile buttons and activity fields that the
        // activity sets itself are left untouched.
        target.image = null;
        target.point = null;
        target.btn_container = null;
        target.point_mall_one = null;
        target.point_mall_three = null;
    }
}
