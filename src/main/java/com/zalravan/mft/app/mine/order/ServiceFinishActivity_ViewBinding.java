/*
 * Links ServiceFinishActivity's seven view fields to the views in its layout and sets them back to
 * null on unbind. It searches either the activity's decor view or a given root. Each lookup fails
 * when an id is missing or a view has another type, and a second unbind throws
 * IllegalStateException.
 */
package com.zalravan.mft.app.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class ServiceFinishActivity_ViewBinding implements Unbinder {
  private ServiceFinishActivity target;

  @UiThread
  public ServiceFinishActivity_ViewBinding(ServiceFinishActivity target) {
    // Using the decor view as the root requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceFinishActivity_ViewBinding(ServiceFinishActivity target, View source) {
    this.target = target;

    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.serverTime = Utils.findRequiredViewAsType(source, R.id.server_time, "field 'serverTime'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", RelativeLayout.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFinishActivity target = this.target;
    // Clearing target before the fields means any later unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView2 = null;
    target.serverTime = null;
    target.textView3 = null;
    target.edittext = null;
    target.button = null;
    target.parent = null;
    target.image = null;
  }
}
