/*
 * Binds LandVideoActivity's mVideo to the view with id mVideo, failing if it is missing or has the
 * wrong type, and sets the field back to null on unbind.
 */
package com.zalravan.mft.app.home.details.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.video.DetailsVideoCustomize;

public class LandVideoActivity_ViewBinding implements Unbinder {
  private LandVideoActivity target;

  @UiThread
  public LandVideoActivity_ViewBinding(LandVideoActivity target) {
    // With only the activity given, the whole window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LandVideoActivity_ViewBinding(LandVideoActivity target, View source) {
    this.target = target;

    target.mVideo = Utils.findRequiredViewAsType(source, R.id.mVideo, "field 'mVideo'", DetailsVideoCustomize.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandVideoActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideo = null;
  }
}
