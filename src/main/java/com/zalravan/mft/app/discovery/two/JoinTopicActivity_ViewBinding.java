/*
 * Connects a JoinTopicActivity to its title, picture button and rich text editor. The one-argument
 * constructor searches the activity window's decor view. The two-argument one takes any root view
 * and looks up each view by id, failing with a message naming the field if it is missing or of
 * another type. unbind nulls all three fields and the stored target, so a second unbind throws
 * IllegalStateException rather than clearing twice.
 */
package com.zalravan.mft.app.discovery.two;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.RichTextEditor;

public class JoinTopicActivity_ViewBinding implements Unbinder {
  private JoinTopicActivity target;

  @UiThread
  public JoinTopicActivity_ViewBinding(JoinTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinTopicActivity_ViewBinding(JoinTopicActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_join_topic_title, "field 'mTitle'", TextView.class);
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.iv_select_picture, "field 'mPicture'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContent'", RichTextEditor.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPicture = null;
    target.mContent = null;
  }
}
