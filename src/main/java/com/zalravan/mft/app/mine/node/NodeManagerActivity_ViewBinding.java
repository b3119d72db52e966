/*
 * Binds the activity's six view fields to views found by id under a root view, which defaults to
 * the window's decor view. findRequiredViewAsType checks that each view exists and has the stated
 * type, and the quoted string names the field in its error. unbind nulls the same fields and drops
 * the target, so calling unbind a second time throws IllegalStateException.
 */
package com.zalravan.mft.app.mine.node;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NodeManagerActivity_ViewBinding implements Unbinder {
  private NodeManagerActivity target;

  @UiThread
  public NodeManagerActivity_ViewBinding(NodeManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NodeManagerActivity_ViewBinding(NodeManagerActivity target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.node_manager_recyclerview_refresh, "field 'refresh'", PtrClassicFrameLayout.class);
    target.nodeRecyclerview = Utils.findRequiredViewAsType(source, R.id.node_manager_recyclerview, "field 'nodeRecyclerview'", RecyclerView.class);
    target.buttomview = Utils.findRequiredViewAsType(source, R.id.node_manager_buttomview, "field 'buttomview'", RelativeLayout.class);
    target.allTv = Utils.findRequiredViewAsType(source, R.id.node_manager_buttomview_all, "field 'allTv'", TextView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.node_manager_buttomview_delete, "field 'deleteTv'", TextView.class);
    target.managerTv = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'managerTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NodeManagerActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.nodeRecyclerview = null;
    target.buttomview = null;
    target.allTv = null;
    target.deleteTv = null;
    target.managerTv = null;
  }
}
