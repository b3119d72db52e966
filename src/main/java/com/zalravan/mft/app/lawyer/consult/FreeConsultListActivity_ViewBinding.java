/*
 * Binds FreeConsultListActivity's annotated view fields by id, looking them up in a given root
 * view or by default in the window's decor view. unbind clears them again.
 */
package com.zalravan.mft.app.lawyer.consult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FreeConsultListActivity_ViewBinding implements Unbinder {
  private FreeConsultListActivity target;

  @UiThread
  public FreeConsultListActivity_ViewBinding(FreeConsultListActivity target) {
    // The one-argument form searches the whole window, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeConsultListActivity_ViewBinding(FreeConsultListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing, using the field description in its
    // message.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", CheckBox.class);
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.filedname = Utils.findRequiredViewAsType(source, R.id.filedname, "field 'filedname'", TextView.class);
    target.choiceItem = Utils.findRequiredViewAsType(source, R.id.choice_item, "field 'choiceItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeConsultListActivity target = this.target;
    // A second unbind throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to the bound views.
    target.mIndicator = null;
    target.mViewpager = null;
    target.more = null;
    target.mask = null;
    target.filedname = null;
    target.choiceItem = null;
  }
}
