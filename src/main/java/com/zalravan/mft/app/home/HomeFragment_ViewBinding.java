/*
 * Binds the views of HomeFragment's layout to its fields and later releases them. The constructor
 * looks up each id in the given root view and writes the view straight into the fragment's
 * package-visible field, so the fragment can use those fields only after this object is built.
 * unbind sets the same fields back to null and may be called only once. The field list in the
 * constructor and the one in unbind must stay in step, or a view will be kept after unbind.
 */
package com.zalravan.mft.app.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalravan.mft.R;
import com.zalravan.mft.widget.ObservableScrollView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * Must run on the main thread, after the layout has been inflated into source. Each lookup
   * throws if the id is missing from source or the view there is not of the given class, and the
   * quoted text names the field in that error.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.bannerHome = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'bannerHome'", ConvenientBanner.class);
    target.recyclerHome = Utils.findRequiredViewAsType(source, R.id.recycler_home, "field 'recyclerHome'", RecyclerView.class);
    target.btn_container = Utils.findRequiredViewAsType(source, R.id.btn_container, "field 'btn_container'", RelativeLayout.class);
    target.errorUnknow = Utils.findRequiredViewAsType(source, R.id.error_unknow, "field 'errorUnknow'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ObservableScrollView.class);
    target.loc = Utils.findRequiredViewAsType(source, R.id.loc, "field 'loc'", TextView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.lawhot = Utils.findRequiredViewAsType(source, R.id.lawhot, "field 'lawhot'", RelativeLayout.class);
    target.newshot_nodata = Utils.findRequiredViewAsType(source, R.id.newshot_nodata, "field 'newshot_nodata'", ImageView.class);
    // Field names need not follow the id: contentRl comes from content_ll and mRefresh below from
    // ptr_classic, so renaming an id in the layout means changing only the R.id argument.
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentRl'", LinearLayout.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_classic, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar_home, "field 'seekBar'", SeekBar.class);
    target.image_go = Utils.findRequiredViewAsType(source, R.id.image_go, "field 'image_go'", ImageView.class);
    target.hotrecyler = Utils.findRequiredViewAsType(source, R.id.hotrecyler, "field 'hotrecyler'", RecyclerView.class);
    target.hotnodata = Utils.findRequiredViewAsType(source, R.id.hotnodata, "field 'hotnodata'", ImageView.class);
    target.advertisementrecyler = Utils.findRequiredViewAsType(source, R.id.advertisementrecyler, "field 'advertisementrecyler'", RecyclerView.class);
  }

  /**
   * Subclasses that override this must call super. The target is checked before anything is
   * cleared, so a second call throws instead of doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the destroyed view tree be collected even while the
    // fragment object itself lives on.
    target.mContainer = null;
    target.bannerHome = null;
    target.recyclerHome = null;
    target.btn_container = null;
    target.errorUnknow = null;
    target.more = null;
    target.parent = null;
    target.scroll = null;
    target.loc = null;
    target.title_bar = null;
    target.image = null;
    target.title = null;
    target.content = null;
    target.date = null;
    target.lawhot = null;
    target.newshot_nodata = null;
    target.contentRl = null;
    target.titleRl = null;
    target.mRefresh = null;
    target.seekBar = null;
    target.image_go = null;
    target.hotrecyler = null;
    target.hotnodata = null;
    target.advertisementrecyler = null;
  }
}
