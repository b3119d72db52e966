/*
 * Binds BidActivity's list view from its layout and clears it again on unbind. The one-argument
 * constructor searches the window's decor view.
 */
package com.zalravan.mft.app.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class BidActivity_ViewBinding implements Unbinder {
    private BidActivity target;

    @UiThread
    public BidActivity_ViewBinding(BidActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BidActivity_ViewBinding(BidActivity target, View source) {
        this.target = target;

        // Throws if source has no view with this id and type.
        target.biddinglist = Utils.findRequiredViewAsType(source, R.id.biddinglist, "field 'biddinglist'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BidActivity target = this.target;
        // A second unbind throws, since target is nulled on the first call. The view field is
        // cleared after that.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.biddinglist = null;
    }
}
