/*
 * Looks up each view the mine page fragment uses inside a layout and stores it in that fragment's
 * fields, then clears those fields again on unbind. The constructor does every lookup at once
 * through ButterKnife's findRequiredViewAsType, which fails when an id is absent or its view is of
 * another type, naming the field in its message. The instance keeps the target fragment so that
 * unbind can null the same fields. Unbind may run only once, because the first call drops the
 * stored target.
 */
package com.zalravan.mft.app.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.CustomNestedScrollView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the same fields; it becomes null after unbinding, which is how a
   * second unbind call is detected.
   */
  private MineFragment target;

  /**
   * Must run on the main thread because it reads the view hierarchy under source; every field is
   * set before the constructor returns.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup pairs a layout id with a field of the given class; the quoted string only names
    // the field in the error raised when the id is missing under source or the view cannot be
    // cast.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.llContainerMsgSetting = Utils.findRequiredViewAsType(source, R.id.ll_container_msg_setting, "field 'llContainerMsgSetting'", LinearLayout.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_massage, "field 'ivMessage'", ImageView.class);
    target.ivMsgNotify = Utils.findRequiredViewAsType(source, R.id.iv_msg_notify, "field 'ivMsgNotify'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    // The view with this id must be a CustomNestedScrollView or a subclass, or the cast check here
    // fails.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomNestedScrollView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivUserIcon'", ImageView.class);
    target.ivVtag = Utils.findRequiredViewAsType(source, R.id.v_tag, "field 'ivVtag'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.containerIncome = Utils.findRequiredViewAsType(source, R.id.ll_container_income, "field 'containerIncome'", LinearLayout.class);
    target.containerBtnIncome = Utils.findRequiredViewAsType(source, R.id.ll_incom, "field 'containerBtnIncome'", LinearLayout.class);
    target.tvMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_month_income, "field 'tvMonthIncome'", TextView.class);
    target.tvCaringIndex = Utils.findRequiredViewAsType(source, R.id.tv_caringIndex, "field 'tvCaringIndex'", TextView.class);
    target.tvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    target.tvSignedIn = Utils.findRequiredViewAsType(source, R.id.tv_signed_in, "field 'tvSignedIn'", TextView.class);
    target.containerAttention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'containerAttention'", LinearLayout.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.containerAsk = Utils.findRequiredViewAsType(source, R.id.ll_ask, "field 'containerAsk'", LinearLayout.class);
    target.tvAsk = Utils.findRequiredViewAsType(source, R.id.tv_ask, "field 'tvAsk'", TextView.class);
    target.tvAskUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_ask_unread_num, "field 'tvAskUnreadNum'", TextView.class);
    target.tvAskName = Utils.findRequiredViewAsType(source, R.id.tv_ask_name, "field 'tvAskName'", TextView.class);
    target.containerDynamic = Utils.findRequiredViewAsType(source, R.id.ll_dynamic, "field 'containerDynamic'", LinearLayout.class);
    target.tvDynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
    target.containerPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'containerPoints'", LinearLayout.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.tvAllOrder = Utils.findRequiredViewAsType(source, R.id.all_order, "field 'tvAllOrder'", TextView.class);
    target.recyclerOrder = Utils.findRequiredViewAsType(source, R.id.recycler_order, "field 'recyclerOrder'", RecyclerView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
    // The three RecyclerViews exist only after this line, so adapters and layout managers, such as
    // one using the span-size lookup, can be attached only once this constructor has run.
    target.mine_ad_recyler = Utils.findRequiredViewAsType(source, R.id.mine_ad_recyler, "field 'mine_ad_recyler'", RecyclerView.class);
  }

  /**
   * Subclasses that override unbind must call super, as CallSuper marks, or these fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call throws rather than doing nothing, so a repeated unbind in the fragment's
    // lifecycle shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks this binding as spent for the check above.
    this.target = null;

    // Nulling each field lets the fragment drop the old view hierarchy; code that reads these
    // fields after unbind sees null.
    target.parent = null;
    target.llContainerMsgSetting = null;
    target.ivMessage = null;
    target.ivMsgNotify = null;
    target.ivSetting = null;
    target.scrollView = null;
    target.ivUserIcon = null;
    target.ivVtag = null;
    target.tvUserName = null;
    target.tvLogin = null;
    target.containerIncome = null;
    target.containerBtnIncome = null;
    target.tvMonthIncome = null;
    target.tvCaringIndex = null;
    target.tvSignIn = null;
    target.tvSignedIn = null;
    target.containerAttention = null;
    target.tvAttention = null;
    target.containerAsk = null;
    target.tvAsk = null;
    target.tvAskUnreadNum = null;
    target.tvAskName = null;
    target.containerDynamic = null;
    target.tvDynamic = null;
    target.containerPoints = null;
    target.tvPoints = null;
    target.tvAllOrder = null;
    target.recyclerOrder = null;
    target.recyclerList = null;
    target.mine_ad_recyler = null;
  }
}
