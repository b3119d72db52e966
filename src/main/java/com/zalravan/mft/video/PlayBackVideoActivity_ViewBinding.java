/*
 * Connects a PlayBackVideoActivity to its views. The constructor looks up the video, share icon
 * and bottom views by id under the given root and assigns them to the activity's fields, and
 * unbind sets those fields back to null.
 */
package com.zalravan.mft.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.media.IjkVideoView;

public class PlayBackVideoActivity_ViewBinding implements Unbinder {
  private PlayBackVideoActivity target;

  @UiThread
  public PlayBackVideoActivity_ViewBinding(PlayBackVideoActivity target) {
    // With no root given, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayBackVideoActivity_ViewBinding(PlayBackVideoActivity target, View source) {
    this.target = target;

    target.mVideo = Utils.findRequiredViewAsType(source, R.id.mVideo, "field 'mVideo'", IjkVideoView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.video_share, "field 'ivShare'", ImageView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayBackVideoActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideo = null;
    target.ivShare = null;
    target.bottom = null;
  }
}
