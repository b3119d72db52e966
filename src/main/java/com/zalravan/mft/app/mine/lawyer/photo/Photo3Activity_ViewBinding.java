/*
 * Looks up three views of a Photo3Activity by resource id, stores them in its fields, and nulls
 * those fields again on unbind. The one-argument constructor searches the activity's window decor
 * view.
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

public class Photo3Activity_ViewBinding implements Unbinder {
  private Photo3Activity target;

  @UiThread
  public Photo3Activity_ViewBinding(Photo3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Photo3Activity_ViewBinding(Photo3Activity target, View source) {
    this.target = target;

    // Each lookup needs the id to be present under source with the given view type. The quoted
    // text names the field in the failure message.
    target.ivCareer = Utils.findRequiredViewAsType(source, R.id.iv_upload_career, "field 'ivCareer'", ImageView.class);
    target.btnCareer = Utils.findRequiredViewAsType(source, R.id.btn_upload_career, "field 'btnCareer'", Button.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.ll_upload_career, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Photo3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCareer = null;
    target.btnCareer = null;
    target.mRoot = null;
  }
}
