/*
 * Binds HomeUserLoginFragment2's view fields to views in its layout. The constructor looks up each
 * required view by ID inside the given source view, casts it to the field's type and assigns it to
 * the target. unbind later clears every field. The fragment must create one binding per inflated
 * view and call unbind exactly once.
 */
package com.zalravan.mft.app.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeUserLoginFragment2_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bindings are live; set to null on unbind, which marks the binding as
   * spent.
   */
  private HomeUserLoginFragment2 target;

  @UiThread
  public HomeUserLoginFragment2_ViewBinding(HomeUserLoginFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if an ID is absent or its view has the wrong type; the
    // quoted field name labels that error.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", LinearLayout.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    // The pull-to-refresh container wrapping the scrolling content.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_classic, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
    target.imgXjp = Utils.findRequiredViewAsType(source, R.id.img_xjp, "field 'imgXjp'", ImageView.class);
    target.recyclerIcon = Utils.findRequiredViewAsType(source, R.id.recyclerIcon, "field 'recyclerIcon'", RecyclerView.class);
    target.imgConsult = Utils.findRequiredViewAsType(source, R.id.img_consult, "field 'imgConsult'", ImageView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", LinearLayout.class);
    target.adRecyler = Utils.findRequiredViewAsType(source, R.id.ad_recyler, "field 'adRecyler'", RecyclerView.class);
    // The field names are used exactly as declared on the fragment; renaming a field requires
    // changing both the assignment and this label.
    target.moreSeclectedConsult = Utils.findRequiredViewAsType(source, R.id.more_selected_consult, "field 'moreSeclectedConsult'", TextView.class);
    target.seclectedConsultRecyler = Utils.findRequiredViewAsType(source, R.id.seclected_consult_recyler, "field 'seclectedConsultRecyler'", RecyclerView.class);
    target.moreLawAsk = Utils.findRequiredViewAsType(source, R.id.more_law_ask, "field 'moreLawAsk'", TextView.class);
    target.lawaskRecyler = Utils.findRequiredViewAsType(source, R.id.lawask_recyler, "field 'lawaskRecyler'", RecyclerView.class);
    target.moreLawyer = Utils.findRequiredViewAsType(source, R.id.more_lawyer, "field 'moreLawyer'", TextView.class);
    target.lawyerRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_lawyer, "field 'lawyerRecycler'", RecyclerView.class);
    // The last lookup; the fields cleared in unbind mirror this list one for one.
    target.lawFocusRecyler = Utils.findRequiredViewAsType(source, R.id.recyler_law_focus, "field 'lawFocusRecyler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local first, so the field can be cleared before the views are
    // released.
    HomeUserLoginFragment2 target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views of a destroyed layout, so those
    // views can be collected while the fragment itself lives on.
    target.parent = null;
    target.titleRl = null;
    target.tvLoc = null;
    target.mRefresh = null;
    target.bannerContainer = null;
    target.imgXjp = null;
    target.recyclerIcon = null;
    target.imgConsult = null;
    target.adContainer = null;
    target.adRecyler = null;
    target.moreSeclectedConsult = null;
    target.seclectedConsultRecyler = null;
    target.moreLawAsk = null;
    target.lawaskRecyler = null;
    target.moreLawyer = null;
    target.lawyerRecycler = null;
    target.lawFocusRecyler = null;
  }
}
