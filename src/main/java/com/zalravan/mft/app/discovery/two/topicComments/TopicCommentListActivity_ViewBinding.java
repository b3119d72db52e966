/*
 * Binds the seven view fields of TopicCommentListActivity by looking up each id in a root view and
 * casting the result to the field's type. unbind sets them to null again. The one-argument
 * constructor takes the window's decor view as the root, so the content view must be set before it
 * is called.
 */
package com.zalravan.mft.app.discovery.two.topicComments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TopicCommentListActivity_ViewBinding implements Unbinder {
  private TopicCommentListActivity target;

  @UiThread
  public TopicCommentListActivity_ViewBinding(TopicCommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicCommentListActivity_ViewBinding(TopicCommentListActivity target, View source) {
    this.target = target;

    // The four header views are looked up in the same root as the list, so the list layout must
    // contain them. Otherwise binding throws an error that names the field.
    target.tvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tvTopicName'", TextView.class);
    target.tvTopicNumAnswer = Utils.findRequiredViewAsType(source, R.id.tv_topic_num_answer, "field 'tvTopicNumAnswer'", TextView.class);
    target.tvTopicNumAttention = Utils.findRequiredViewAsType(source, R.id.tv_topic_num_attention, "field 'tvTopicNumAttention'", TextView.class);
    target.btnAttention = Utils.findRequiredViewAsType(source, R.id.btn_attention, "field 'btnAttention'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCommentListActivity target = this.target;
    // target is cleared right after this check, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view references keeps them from outliving the activity's views.
    target.tvTopicName = null;
    target.tvTopicNumAnswer = null;
    target.tvTopicNumAttention = null;
    target.btnAttention = null;
    target.mRecycler = null;
    target.mRefresh = null;
    target.fab = null;
  }
}
