/*
 * Connects the three view fields of Photo1Activity to views found by id and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view.
 */
package com.zalravan.mft.app.mine.lawyer.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class Photo1Activity_ViewBinding implements Unbinder {
  private Photo1Activity target;

  @UiThread
  public Photo1Activity_ViewBinding(Photo1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Photo1Activity_ViewBinding(Photo1Activity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or holds a
    // different view type.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_upload_photo, "field 'ivPhoto'", ImageView.class);
    target.btnPhoto = Utils.findRequiredViewAsType(source, R.id.btn_upload_photo, "field 'btnPhoto'", Button.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.ll_upload_photo, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Photo1Activity target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.btnPhoto = null;
    target.mRoot = null;
  }
}
