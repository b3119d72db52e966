/*
 * Binds the six views HomeLawyerLoginFragment uses to its @BindView fields and nulls them again on
 * unbind: its two lists, two 'more' links and two placeholder images.
 */
package com.zalravan.mft.app.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class HomeLawyerLoginFragment_ViewBinding implements Unbinder {
  private HomeLawyerLoginFragment target;

  /**
   * Runs on the main thread after inflation. A missing id or a view of the wrong class makes the
   * lookup throw with the quoted field name.
   */
  @UiThread
  public HomeLawyerLoginFragment_ViewBinding(HomeLawyerLoginFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mReplyRecyler = Utils.findRequiredViewAsType(source, R.id.reply_recyler, "field 'mReplyRecyler'", RecyclerView.class);
    target.more1 = Utils.findRequiredViewAsType(source, R.id.more1, "field 'more1'", TextView.class);
    target.more2 = Utils.findRequiredViewAsType(source, R.id.more2, "field 'more2'", TextView.class);
    target.nodata1 = Utils.findRequiredViewAsType(source, R.id.nodata1, "field 'nodata1'", ImageView.class);
    target.nodata2 = Utils.findRequiredViewAsType(source, R.id.nodata2, "field 'nodata2'", ImageView.class);
  }

  /**
   * Callable once: the target check throws on a second call. Every field is cleared, so the
   * fragment keeps no views after its own are gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeLawyerLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mReplyRecyler = null;
    target.more1 = null;
    target.more2 = null;
    target.nodata1 = null;
    target.nodata2 = null;
  }
}
