/*
 * View binding for GakuhoFragment: looks up five views by id in the given source view and stores
 * them in the fragment's fields, and unbind clears those fields again.
 */
package com.zalravan.mft.app.discovery2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class GakuhoFragment_ViewBinding implements Unbinder {
  private GakuhoFragment target;

  @UiThread
  public GakuhoFragment_ViewBinding(GakuhoFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field when a required view is missing or has another
    // type.
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", LinearLayout.class);
    target.loc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'loc'", TextView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
    target.recyclerGakuho = Utils.findRequiredViewAsType(source, R.id.recycler_gakuho, "field 'recyclerGakuho'", RecyclerView.class);
    target.ivPlaygame = Utils.findRequiredViewAsType(source, R.id.iv_playgame, "field 'ivPlaygame'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GakuhoFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRl = null;
    target.loc = null;
    target.bannerContainer = null;
    target.recyclerGakuho = null;
    target.ivPlaygame = null;
  }
}
