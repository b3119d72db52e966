/*
 * Connects the four view fields of Photo2Activity to the views with matching ids and nulls them on
 * unbind. The one-argument constructor looks the views up in the activity's window decor view.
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

public class Photo2Activity_ViewBinding implements Unbinder {
  private Photo2Activity target;

  @UiThread
  public Photo2Activity_ViewBinding(Photo2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Photo2Activity_ViewBinding(Photo2Activity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description when the id is absent or is not the
    // expected view type.
    target.ivUploadId1 = Utils.findRequiredViewAsType(source, R.id.iv_upload_id1, "field 'ivUploadId1'", ImageView.class);
    target.ivUploadId2 = Utils.findRequiredViewAsType(source, R.id.iv_upload_id2, "field 'ivUploadId2'", ImageView.class);
    target.btnUploadId = Utils.findRequiredViewAsType(source, R.id.btn_upload_id, "field 'btnUploadId'", Button.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Photo2Activity target = this.target;
    // Unbinding twice throws, since the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUploadId1 = null;
    target.ivUploadId2 = null;
    target.btnUploadId = null;
    target.mRoot = null;
  }
}
