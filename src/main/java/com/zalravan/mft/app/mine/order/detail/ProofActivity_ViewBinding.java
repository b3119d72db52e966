/*
 * Binds ProofActivity's single pinch-zoom image field from its layout and clears it again on
 * unbind.
 */
package com.zalravan.mft.app.mine.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.PinchImageView;

public class ProofActivity_ViewBinding implements Unbinder {
    private ProofActivity target;

    @UiThread
    public ProofActivity_ViewBinding(ProofActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProofActivity_ViewBinding(ProofActivity target, View source) {
        this.target = target;

        // Throws if img_plan is missing or is not a PinchImageView.
        target.imgPlan = Utils.findRequiredViewAsType(source, R.id.img_plan, "field 'imgPlan'", PinchImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProofActivity target = this.target;
        // A second unbind throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPlan = null;
    }
}
