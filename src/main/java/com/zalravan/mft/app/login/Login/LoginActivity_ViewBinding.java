/*
 * Connects LoginActivity's annotated view fields to views in a layout tree and clears them again.
 * The one-argument constructor uses the activity window's decor view as the search root. The
 * two-argument one looks up each id and assigns the view to its field. unbind may be called once:
 * it drops the target and nulls each field, and a second call throws IllegalStateException.
 */
package com.zalravan.mft.app.login.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.ClearEditText;
import com.zalravan.mft.widget.PasswordEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class.
    // The quoted field name is used in that error message.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root_login, "field 'mRoot'", LinearLayout.class);
    target.containerBack = Utils.findRequiredViewAsType(source, R.id.container_back, "field 'containerBack'", LinearLayout.class);
    target.mRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mRegister'", TextView.class);
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mLoginBtn'", Button.class);
    target.mForgetPwdTv = Utils.findRequiredViewAsType(source, R.id.tv_login_find_pwd, "field 'mForgetPwdTv'", TextView.class);
    target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.et_login_user_name, "field 'mUserNameEt'", ClearEditText.class);
    target.mPassWordEt = Utils.findRequiredViewAsType(source, R.id.et_login_user_pwd, "field 'mPassWordEt'", PasswordEditText.class);
    target.containerThirdPartyLogin = Utils.findRequiredViewAsType(source, R.id.container_third_party_login, "field 'containerThirdPartyLogin'", LinearLayout.class);
    target.mRecyclerThirdPartyLogin = Utils.findRequiredViewAsType(source, R.id.recycler_third_party_login, "field 'mRecyclerThirdPartyLogin'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target before the fields makes any second unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.containerBack = null;
    target.mRegister = null;
    target.mLoginBtn = null;
    target.mForgetPwdTv = null;
    target.mUserNameEt = null;
    target.mPassWordEt = null;
    target.containerThirdPartyLogin = null;
    target.mRecyclerThirdPartyLogin = null;
  }
}
