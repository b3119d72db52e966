/*
 * Connects the parentPanel click in ClassificationActivity to turn2QuestList, and removes that
 * connection again on unbind.
 */
package com.zalravan.mft.app.home.classification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class ClassificationActivity_ViewBinding implements Unbinder {
  private ClassificationActivity target;

  private View parentPanelView;

  @UiThread
  public ClassificationActivity_ViewBinding(ClassificationActivity target) {
    // With no source view given, lookups start from the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassificationActivity_ViewBinding(final ClassificationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.parentPanel, "method 'turn2QuestList'");
    parentPanelView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap opens the list screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.turn2QuestList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener is removed from the view so that it no longer calls into the activity.
    parentPanelView.setOnClickListener(null);
    parentPanelView = null;
  }
}
