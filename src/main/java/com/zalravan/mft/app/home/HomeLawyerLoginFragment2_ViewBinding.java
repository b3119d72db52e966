/*
 * Binds the views of HomeLawyerLoginFragment2's layout to that fragment's fields and releases them
 * again. The constructor finds each id in the inflated root and assigns it directly, so the
 * fragment's fields are usable only once this binding exists. unbind nulls exactly the same fields
 * and works only once. Some names match other home screens but not their view types: here parent
 * is a FrameLayout, and titleRl and content are LinearLayouts, so each field's declared type in
 * the fragment must stay compatible with the class given here.
 */
package com.zalravan.mft.app.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.ObservableScrollView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeLawyerLoginFragment2_ViewBinding implements Unbinder {
  private HomeLawyerLoginFragment2 target;

  /**
   * Must run on the main thread. Any id absent from source, or bound to a view of another class,
   * makes its lookup throw with the quoted field name in the message.
   */
  @UiThread
  public HomeLawyerLoginFragment2_ViewBinding(HomeLawyerLoginFragment2 target, View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", LinearLayout.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_classic, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ObservableScrollView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
    target.imgXjp = Utils.findRequiredViewAsType(source, R.id.img_xjp, "field 'imgXjp'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.recyclerClass = Utils.findRequiredViewAsType(source, R.id.recycler_class, "field 'recyclerClass'", RecyclerView.class);
    // The id here is seekbar, not seekBar_home as on HomeFragment's layout, so each screen's
    // layout must define its own id.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.adRecyler = Utils.findRequiredViewAsType(source, R.id.ad_recyler, "field 'adRecyler'", RecyclerView.class);
    target.btn_container = Utils.findRequiredViewAsType(source, R.id.btn_container, "field 'btn_container'", RelativeLayout.class);
    target.imageFzty = Utils.findRequiredViewAsType(source, R.id.image_fzty, "field 'imageFzty'", ImageView.class);
    target.moreLawHot = Utils.findRequiredViewAsType(source, R.id.more_law_hot, "field 'moreLawHot'", TextView.class);
    target.lawHotRecyler = Utils.findRequiredViewAsType(source, R.id.law_hot_recyler, "field 'lawHotRecyler'", RecyclerView.class);
    target.recycleOrderTaking = Utils.findRequiredViewAsType(source, R.id.recycler_order_taking, "field 'recycleOrderTaking'", RecyclerView.class);
    target.moreOrder = Utils.findRequiredViewAsType(source, R.id.more_order, "field 'moreOrder'", TextView.class);
    target.replyRecyler = Utils.findRequiredViewAsType(source, R.id.reply_recyler, "field 'replyRecyler'", RecyclerView.class);
    target.moreReplay = Utils.findRequiredViewAsType(source, R.id.more_replay, "field 'moreReplay'", TextView.class);
    target.errorUnknow = Utils.findRequiredViewAsType(source, R.id.error_unknow, "field 'errorUnknow'", TextView.class);
  }

  /**
   * Subclasses overriding this must call super. The null check before clearing makes a second call
   * throw, and clearing this.target first marks the binding as used up before the fields are
   * nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeLawyerLoginFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views lets the old view tree be collected while the fragment lives on.
    target.parent = null;
    target.titleRl = null;
    target.tvLoc = null;
    target.mRefresh = null;
    target.scroll = null;
    target.bannerContainer = null;
    target.imgXjp = null;
    target.content = null;
    target.recyclerClass = null;
    target.seekBar = null;
    target.adRecyler = null;
    target.btn_container = null;
    target.imageFzty = null;
    target.moreLawHot = null;
    target.lawHotRecyler = null;
    target.recycleOrderTaking = null;
    target.moreOrder = null;
    target.replyRecyler = null;
    target.moreReplay = null;
    target.errorUnknow = null;
  }
}
