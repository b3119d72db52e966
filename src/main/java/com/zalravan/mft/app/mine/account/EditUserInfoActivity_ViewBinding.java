/*
 * Binds the edit-user-info screen's views into fields of an EditUserInfoActivity, and clears them
 * again later. The one-argument constructor uses the window's decor view as the lookup root and
 * hands off to the two-argument constructor. That constructor fills twelve fields through
 * Utils.findRequiredViewAsType. unbind nulls the same twelve fields and may run only once per
 * binding.
 */
package com.zalravan.mft.app.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // The decor view is the root of the window, so every id in the activity's content view can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the quoted field if the id is absent or the view
    // is not of the requested class, so a layout change must keep these ids and types.
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", LinearLayout.class);
    target.mContainerAvatar = Utils.findRequiredViewAsType(source, R.id.ll_container_avatar, "field 'mContainerAvatar'", LinearLayout.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    target.mChangeNickNameEt = Utils.findRequiredViewAsType(source, R.id.et_change_nickname, "field 'mChangeNickNameEt'", EditText.class);
    target.mContainerUserName = Utils.findRequiredViewAsType(source, R.id.ll_container_username, "field 'mContainerUserName'", LinearLayout.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUserNameTv'", TextView.class);
    target.mContainerSex = Utils.findRequiredViewAsType(source, R.id.ll_container_sex, "field 'mContainerSex'", LinearLayout.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mSexTv'", TextView.class);
    target.mContainerBirthday = Utils.findRequiredViewAsType(source, R.id.ll_container_birthday, "field 'mContainerBirthday'", LinearLayout.class);
    target.mBirthdayTv = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mBirthdayTv'", TextView.class);
    target.mContainerAddress = Utils.findRequiredViewAsType(source, R.id.ll_container_address, "field 'mContainerAddress'", LinearLayout.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer holds the activity once unbind has
    // run.
    this.target = null;

    // Nulling each view field lets the views be collected along with the window, even if the
    // activity object itself is still referenced.
    target.mParent = null;
    target.mContainerAvatar = null;
    target.mAvatarIv = null;
    target.mChangeNickNameEt = null;
    target.mContainerUserName = null;
    target.mUserNameTv = null;
    target.mContainerSex = null;
    target.mSexTv = null;
    target.mContainerBirthday = null;
    target.mBirthdayTv = null;
    target.mContainerAddress = null;
    target.mAddressTv = null;
  }
}
