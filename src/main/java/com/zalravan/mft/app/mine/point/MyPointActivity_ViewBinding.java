/*
 * Butter Knife binding for MyPointActivity: it finds each view by id under a root view, checks its
 * type and assigns it to the matching activity field; unbind nulls all of those fields and allows
 * only one call.
 */
package com.zalravan.mft.app.mine.point;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.MarqueeText;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyPointActivity_ViewBinding implements Unbinder {
  private MyPointActivity target;

  @UiThread
  public MyPointActivity_ViewBinding(MyPointActivity target) {
    // With only the activity given, the window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPointActivity_ViewBinding(MyPointActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field description when the id is missing or the view
    // has the wrong type.
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", MarqueeText.class);
    target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.noticelayout, "field 'noticeLayout'", RelativeLayout.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", Button.class);
    target.signtv = Utils.findRequiredViewAsType(source, R.id.signtv, "field 'signtv'", TextView.class);
    target.pointMall = Utils.findRequiredViewAsType(source, R.id.point_mall, "field 'pointMall'", ImageView.class);
    target.pointRecyler = Utils.findRequiredViewAsType(source, R.id.point_recyler, "field 'pointRecyler'", RecyclerView.class);
    target.error_unknow = Utils.findRequiredViewAsType(source, R.id.error_unknow, "field 'error_unknow'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_classic, "field 'mRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPointActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so an exception raised later in this
    // method still marks the binding as cleared.
    this.target = null;

    target.notice = null;
    target.noticeLayout = null;
    target.point = null;
    target.sign = null;
    target.signtv = null;
    target.pointMall = null;
    target.pointRecyler = null;
    target.error_unknow = null;
    target.mRefresh = null;
  }
}
