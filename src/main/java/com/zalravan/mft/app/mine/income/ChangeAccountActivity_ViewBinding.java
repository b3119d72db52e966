/*
 * Binds ChangeAccountActivity's input field and submit button from its view tree and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view. Each
 * lookup is required, so a missing id or a view of another type fails binding.
 */
package com.zalravan.mft.app.mine.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.ClearEditText;

public class ChangeAccountActivity_ViewBinding implements Unbinder {
  private ChangeAccountActivity target;

  @UiThread
  public ChangeAccountActivity_ViewBinding(ChangeAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAccountActivity_ViewBinding(ChangeAccountActivity target, View source) {
    this.target = target;

    target.etChangeAccount = Utils.findRequiredViewAsType(source, R.id.et_change_account, "field 'etChangeAccount'", ClearEditText.class);
    target.btnChangeAccount = Utils.findRequiredViewAsType(source, R.id.btn_change_account, "field 'btnChangeAccount'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeAccountActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etChangeAccount = null;
    target.btnChangeAccount = null;
  }
}
