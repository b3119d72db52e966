/*
 * Butter Knife binding for LoveReplyDetailActivity: the constructor looks up the five bound views
 * by id in a source view and assigns them to the activity's fields, and unbind sets them back to
 * null. The single-argument constructor uses the window's decor view as that source, so it only
 * finds the views once the content view is in place.
 */
package com.zalravan.mft.app.lawyer.lovereply.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class LoveReplyDetailActivity_ViewBinding implements Unbinder {
  private LoveReplyDetailActivity target;

  @UiThread
  public LoveReplyDetailActivity_ViewBinding(LoveReplyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoveReplyDetailActivity_ViewBinding(LoveReplyDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name goes into that error message.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.paybtn = Utils.findRequiredViewAsType(source, R.id.paybtn, "field 'paybtn'", TextView.class);
    target.answerContainer = Utils.findRequiredViewAsType(source, R.id.answer_rl, "field 'answerContainer'", RelativeLayout.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'tvAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoveReplyDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.mRecycler = null;
    target.paybtn = null;
    target.answerContainer = null;
    target.tvAnswer = null;
  }
}
