/*
 * Connects UserReplyListActivity's eight view fields to their views by id, using either an
 * explicit root view or the activity window's decor view. The fields are the answers list, the
 * input box, the two count labels, the submit button, the scroll view, the divider and the answer
 * area. All eight are required, so a layout missing any of these ids fails while binding instead
 * of later. unbind sets every field back to null and can run only once; a second call throws.
 */
package com.zalravan.mft.app.mine.consult.consults;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class UserReplyListActivity_ViewBinding implements Unbinder {
    private UserReplyListActivity target;

    @UiThread
    public UserReplyListActivity_ViewBinding(UserReplyListActivity target) {
        // The one-argument form searches the whole window by using the decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserReplyListActivity_ViewBinding(UserReplyListActivity target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content_consult, "field 'mEtContent'", EditText.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num_consult, "field 'tvNum'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_consult, "field 'tvTotal'", TextView.class);
        target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit_advice, "field 'mBtn'", Button.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        // The divider is kept as a plain View, so findRequiredView needs no type check.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.answerrl = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answerrl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserReplyListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mEtContent = null;
        target.tvNum = null;
        target.tvTotal = null;
        target.mBtn = null;
        target.scrollView = null;
        target.line = null;
        target.answerrl = null;
    }
}
