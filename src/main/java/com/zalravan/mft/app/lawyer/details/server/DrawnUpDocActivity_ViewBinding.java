/*
 * Connects the activity's annotated view fields to the views of its layout. The constructor looks
 * up each id in the source view and stores it in the matching package-level field, which is why
 * this class lives in the same package. ButterKnife's findRequiredView methods fail at bind time
 * if a view is missing or has the wrong type. unbind clears every field so the activity stops
 * holding its views.
 */
package com.zalravan.mft.app.lawyer.details.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class DrawnUpDocActivity_ViewBinding implements Unbinder {
  private DrawnUpDocActivity target;

  @UiThread
  public DrawnUpDocActivity_ViewBinding(DrawnUpDocActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawnUpDocActivity_ViewBinding(DrawnUpDocActivity target, View source) {
    // The target is kept so that unbind can reach the same activity later.
    this.target = target;

    target.liuchengImg = Utils.findRequiredViewAsType(source, R.id.liucheng_img, "field 'liuchengImg'", ImageView.class);
    target.shuomingTxt = Utils.findRequiredViewAsType(source, R.id.shuoming_txt, "field 'shuomingTxt'", TextView.class);
    target.introTxt = Utils.findRequiredViewAsType(source, R.id.intro_txt, "field 'introTxt'", TextView.class);
    target.feiyongTxt = Utils.findRequiredViewAsType(source, R.id.feiyong_txt, "field 'feiyongTxt'", TextView.class);
    // This view is looked up as a plain View with no cast, since the activity only toggles its
    // visibility.
    target.viewPlaceHolder = Utils.findRequiredView(source, R.id.view_placeholder, "field 'viewPlaceHolder'");
    target.xuqiuEdit = Utils.findRequiredViewAsType(source, R.id.xuqiu_edit, "field 'xuqiuEdit'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.paybtn = Utils.findRequiredViewAsType(source, R.id.paybtn, "field 'paybtn'", TextView.class);
    target.unit_yaun = Utils.findRequiredViewAsType(source, R.id.unit_yaun, "field 'unit_yaun'", TextView.class);
    target.priceRl = Utils.findRequiredViewAsType(source, R.id.price_rl, "field 'priceRl'", RelativeLayout.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.baojia = Utils.findRequiredViewAsType(source, R.id.baojia, "field 'baojia'", EditText.class);
    target.baojiaRl = Utils.findRequiredViewAsType(source, R.id.baojia_rl, "field 'baojiaRl'", RelativeLayout.class);
    target.serverRl = Utils.findRequiredViewAsType(source, R.id.server_rl, "field 'serverRl'", RelativeLayout.class);
    target.phoneRl = Utils.findRequiredViewAsType(source, R.id.phone_rl, "field 'phoneRl'", RelativeLayout.class);
    target.addressRl = Utils.findRequiredViewAsType(source, R.id.address_rl, "field 'addressRl'", RelativeLayout.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawnUpDocActivity target = this.target;
    // Clearing target first makes a second unbind fail here, rather than run over fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liuchengImg = null;
    target.shuomingTxt = null;
    target.introTxt = null;
    target.feiyongTxt = null;
    target.viewPlaceHolder = null;
    target.xuqiuEdit = null;
    target.phone = null;
    target.address = null;
    target.price = null;
    target.unit = null;
    target.paybtn = null;
    target.unit_yaun = null;
    target.priceRl = null;
    target.tvBarTitle = null;
    target.tvNum = null;
    target.baojia = null;
    target.baojiaRl = null;
    target.serverRl = null;
    target.phoneRl = null;
    target.addressRl = null;
    target.mCheckBox = null;
    target.tvTips = null;
  }
}
