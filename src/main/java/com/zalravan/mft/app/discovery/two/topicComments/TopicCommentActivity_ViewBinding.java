/*
 * Binds the eight view fields of TopicCommentActivity by looking up each id in a root view and
 * casting the result to the field's type. unbind clears those fields again. The one-argument
 * constructor uses the window's decor view as the root, so the activity's content view must
 * already be set when it runs.
 */
package com.zalravan.mft.app.discovery.two.topicComments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TopicCommentActivity_ViewBinding implements Unbinder {
  private TopicCommentActivity target;

  @UiThread
  public TopicCommentActivity_ViewBinding(TopicCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicCommentActivity_ViewBinding(TopicCommentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error names
    // the field. The layout must therefore contain all eight views.
    target.tvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tvTopicName'", TextView.class);
    target.tvTopicNumAnswer = Utils.findRequiredViewAsType(source, R.id.tv_topic_num_answer, "field 'tvTopicNumAnswer'", TextView.class);
    target.tvTopicNumAttention = Utils.findRequiredViewAsType(source, R.id.tv_topic_num_attention, "field 'tvTopicNumAttention'", TextView.class);
    target.btnAttention = Utils.findRequiredViewAsType(source, R.id.btn_attention, "field 'btnAttention'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.mScroll, "field 'mScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCommentActivity target = this.target;
    // target is set to null on the next line, so a second call to unbind fails here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected while the activity object itself may
    // still be held.
    target.tvTopicName = null;
    target.tvTopicNumAnswer = null;
    target.tvTopicNumAttention = null;
    target.btnAttention = null;
    target.mWebView = null;
    target.mRecycler = null;
    target.mRefresh = null;
    target.mScroll = null;
  }
}
