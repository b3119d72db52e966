/*
 * Connects ConsultListActivity's MagicIndicator and ViewPager fields to their views by id, either
 * from an explicit root view or from the activity window's decor view, and clears both fields on
 * unbind. After unbind, onRetry would find null views.
 */
package com.zalravan.mft.app.mine.consult.consults;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ConsultListActivity_ViewBinding implements Unbinder {
    private ConsultListActivity target;

    @UiThread
    public ConsultListActivity_ViewBinding(ConsultListActivity target) {
        // The one-argument form searches the whole window by using the decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConsultListActivity_ViewBinding(ConsultListActivity target, View source) {
        this.target = target;

        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_consult, "field 'mIndicator'", MagicIndicator.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_consult, "field 'mViewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsultListActivity target = this.target;
        // Each binding can be cleared once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndicator = null;
        target.mViewpager = null;
    }
}
