/*
 * Connects OnlineFragment's four view fields to views under the given root by id, throwing if an
 * id is missing or has the wrong type, and sets them back to null in unbind.
 */
package com.zalravan.mft.app.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * @Description 网上办事
 */
public class OnlineFragment_ViewBinding implements Unbinder {
    private OnlineFragment target;

    /**
     * source is the root that all four views are searched under; the fields stay set until unbind.
     */
    @UiThread
    public OnlineFragment_ViewBinding(OnlineFragment target, View source) {
        this.target = target;

        target.loc = Utils.findRequiredViewAsType(source, R.id.loc, "field 'loc'", TextView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_online, "field 'mIndicator'", MagicIndicator.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_online, "field 'mViewpager'", ViewPager.class);
        target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target makes a second unbind call throw through the check above.
        this.target = null;

        target.loc = null;
        target.mIndicator = null;
        target.mViewpager = null;
        target.content_ll = null;
    }
}
