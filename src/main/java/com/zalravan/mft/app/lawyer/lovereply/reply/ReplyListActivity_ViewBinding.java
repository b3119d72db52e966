/*
 * Binds the activity's view fields to views in its layout by id, and clears them again on unbind.
 * Each lookup finds the id, casts the view to the field's type and fails, naming the field, if the
 * view is absent.
 */
package com.zalravan.mft.app.lawyer.lovereply.reply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ReplyListActivity_ViewBinding implements Unbinder {
    private ReplyListActivity target;

    @UiThread
    public ReplyListActivity_ViewBinding(ReplyListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReplyListActivity_ViewBinding(ReplyListActivity target, View source) {
        // Kept so unbind can clear the same fields later.
        this.target = target;

        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_classic, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'tvAnswer'", TextView.class);
        target.paybtn = Utils.findRequiredViewAsType(source, R.id.paybtn, "field 'paybtn'", TextView.class);
        target.answerRl = Utils.findRequiredViewAsType(source, R.id.answer_rl, "field 'answerRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplyListActivity target = this.target;
        // A second unbind call throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any code using them must run before
        // unbind.
        target.parent = null;
        target.mRecycler = null;
        target.mRefresh = null;
        target.tvAnswer = null;
        target.paybtn = null;
        target.answerRl = null;
    }
}
