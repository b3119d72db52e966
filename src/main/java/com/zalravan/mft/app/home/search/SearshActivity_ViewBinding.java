/*
 * Assigns each of SearshActivity's eleven bound view fields by id from a root view, and sets them
 * all to null on unbind. The one-argument constructor uses the activity window's decor view as
 * root. Every lookup is required: a missing id or a view of another type throws, and the message
 * quotes the field name. mNotifyView is looked up as a plain View, with no cast.
 */
package com.zalravan.mft.app.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SearshActivity_ViewBinding implements Unbinder {
  private SearshActivity target;

  /**
   * Both constructors are marked for the UI thread. The lookups only succeed once the activity's
   * layout is in the window.
   */
  @UiThread
  public SearshActivity_ViewBinding(SearshActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearshActivity_ViewBinding(SearshActivity target, View source) {
    this.target = target;

    target.mNotifyView = Utils.findRequiredView(source, R.id.view_status, "field 'mNotifyView'");
    target.searshButton = Utils.findRequiredViewAsType(source, R.id.searsh_button, "field 'searshButton'", ImageView.class);
    target.mSearshEt = Utils.findRequiredViewAsType(source, R.id.searsh_edittext, "field 'mSearshEt'", EditText.class);
    target.mCancleView = Utils.findRequiredViewAsType(source, R.id.cancle_view, "field 'mCancleView'", TextView.class);
    target.mFinishTv = Utils.findRequiredViewAsType(source, R.id.finish_tv, "field 'mFinishTv'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", RecyclerView.class);
    target.viewNodata = Utils.findRequiredViewAsType(source, R.id.view_nodata, "field 'viewNodata'", RelativeLayout.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearshActivity target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotifyView = null;
    target.searshButton = null;
    target.mSearshEt = null;
    target.mCancleView = null;
    target.mFinishTv = null;
    target.recycler = null;
    target.contentFrame = null;
    target.mListView = null;
    target.viewNodata = null;
    target.num = null;
    target.mRefresh = null;
  }
}
