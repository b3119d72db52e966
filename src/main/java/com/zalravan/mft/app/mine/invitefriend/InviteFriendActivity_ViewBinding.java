/*
 * Binds the six @BindView fields of InviteFriendActivity to views found by id under a root view,
 * and unbind sets them back to null.
 */
package com.zalravan.mft.app.mine.invitefriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    // The one-argument form uses the activity window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // another type.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.recyclerInviteWay = Utils.findRequiredViewAsType(source, R.id.recycler_invite_way, "field 'recyclerInviteWay'", RecyclerView.class);
    target.tvInviteResult = Utils.findRequiredViewAsType(source, R.id.tv_invite_result, "field 'tvInviteResult'", TextView.class);
    target.recyclerInviteResult = Utils.findRequiredViewAsType(source, R.id.recycler_invite_result, "field 'recyclerInviteResult'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_classic, "field 'mRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendActivity target = this.target;
    // Unbinding works once; a second call throws, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.mScrollView = null;
    target.recyclerInviteWay = null;
    target.tvInviteResult = null;
    target.recyclerInviteResult = null;
    target.mRefresh = null;
  }
}
