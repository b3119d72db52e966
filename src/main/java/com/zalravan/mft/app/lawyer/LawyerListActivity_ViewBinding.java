/*
 * Assigns LawyerListActivity's annotated view fields from the views in a root view and sets them
 * back to null on unbind. It writes the fields directly, so they must be visible within the
 * package.
 */
package com.zalravan.mft.app.lawyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.ClearEditText;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class LawyerListActivity_ViewBinding implements Unbinder {
  private LawyerListActivity target;

  @UiThread
  public LawyerListActivity_ViewBinding(LawyerListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawyerListActivity_ViewBinding(LawyerListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the text names the
    // field in that error. mask uses findRequiredView because its field is a plain View.
    target.loc = Utils.findRequiredViewAsType(source, R.id.loc, "field 'loc'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_classic, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.tabRb2 = Utils.findRequiredViewAsType(source, R.id.tab_rb_2, "field 'tabRb2'", RadioButton.class);
    target.tabRb3 = Utils.findRequiredViewAsType(source, R.id.tab_rb_3, "field 'tabRb3'", RadioButton.class);
    target.tabRgMenu = Utils.findRequiredViewAsType(source, R.id.tab_rg_menu, "field 'tabRgMenu'", RadioGroup.class);
    target.choiceItem = Utils.findRequiredViewAsType(source, R.id.choice_item, "field 'choiceItem'", ListView.class);
    target.fieldGridview = Utils.findRequiredViewAsType(source, R.id.fieldgrid, "field 'fieldGridview'", GridView.class);
    target.choiceLayout = Utils.findRequiredViewAsType(source, R.id.choice_layout, "field 'choiceLayout'", RelativeLayout.class);
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
    target.searshContainer = Utils.findRequiredViewAsType(source, R.id.searsh_container, "field 'searshContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of running again. The fields are
    // then set to null so the activity stops holding its views.
    LawyerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loc = null;
    target.mRecycler = null;
    target.mRefresh = null;
    target.tabRb2 = null;
    target.tabRb3 = null;
    target.tabRgMenu = null;
    target.choiceItem = null;
    target.fieldGridview = null;
    target.choiceLayout = null;
    target.mask = null;
    target.etSearch = null;
    target.nodata = null;
    target.searshContainer = null;
  }
}
