/*
 * Binds seven of QuestionDetailActivity's annotated view fields to views found by id, and nulls
 * them again on unbind. findRequiredViewAsType throws when a view is missing or has the wrong
 * type, so the layout must contain every id listed. viewPager and indicator are not bound here,
 * because the activity finds them itself in initData.
 */
package com.zalravan.mft.app.home.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.PinchImageView;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  private QuestionDetailActivity target;

  @UiThread
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    // Without an explicit root, every lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target, View source) {
    this.target = target;

    // base is a plain View field, so it is found without the typed cast the other fields get.
    target.base = Utils.findRequiredView(source, R.id.base, "field 'base'");
    target.speakSetBtn = Utils.findRequiredViewAsType(source, R.id.speak_set_btn, "field 'speakSetBtn'", ImageView.class);
    target.speakbtn = Utils.findRequiredViewAsType(source, R.id.speakbtn, "field 'speakbtn'", ImageView.class);
    target.ivOperationTips = Utils.findRequiredViewAsType(source, R.id.iv_operation_tips, "field 'ivOperationTips'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.imgPlan = Utils.findRequiredViewAsType(source, R.id.img_plan, "field 'imgPlan'", PinchImageView.class);
    target.imageRl = Utils.findRequiredViewAsType(source, R.id.image_rl, "field 'imageRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of repeating the work.
    this.target = null;

    target.base = null;
    target.speakSetBtn = null;
    target.speakbtn = null;
    target.ivOperationTips = null;
    target.llContent = null;
    target.imgPlan = null;
    target.imageRl = null;
  }
}
