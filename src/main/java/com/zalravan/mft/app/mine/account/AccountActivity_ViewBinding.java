/*
 * Copies the activity's views into its fields by looking each one up by id under a root view, and
 * later clears those fields again. The one-argument constructor uses the window's decor view as
 * the root and hands off to the two-argument constructor, which does all the lookups. Butter
 * Knife's Utils.findRequiredViewAsType throws when an id is missing or the view has the wrong
 * type, so binding either fills every field or stops with an exception. unbind may run only once
 * after a binding; a second call throws.
 */
package com.zalravan.mft.app.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.TagContainerLayout;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private AccountActivity target;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // The decor view is the top of the whole window, so any id in the content layout is found, but
    // only after the layout has been inflated; binding earlier makes the first required lookup
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    // Stored before the lookups so unbind can reach the same activity later.
    this.target = target;

    // Each lookup finds the view by id, checks and casts it to the given class, and uses the
    // quoted text as the field name in the exception message if the view is absent.
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", LinearLayout.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    target.mNickNameTv = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNickNameTv'", TextView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTv'", TextView.class);
    target.mSexIv = Utils.findRequiredViewAsType(source, R.id.iv_sex, "", ImageView.class);
    target.mEditPersonalDataIB = Utils.findRequiredViewAsType(source, R.id.ib_edit_personal_data, "field 'mEditPersonalDataIB'", ImageButton.class);
    target.mContainerBirthday = Utils.findRequiredViewAsType(source, R.id.ll_container_birthday, "field 'mContainerBirthday'", LinearLayout.class);
    target.mBirthdayTv = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mBirthdayTv'", TextView.class);
    target.mContainerAddress = Utils.findRequiredViewAsType(source, R.id.ll_container_address, "field 'mContainerAddress'", LinearLayout.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
    target.mContainerIndustry = Utils.findRequiredViewAsType(source, R.id.ll_container_industry, "field 'mContainerIndustry'", LinearLayout.class);
    target.mIndustryTv = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'mIndustryTv'", TextView.class);
    target.mAddTv = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mAddTv'", TextView.class);
    // The interests container is cast to the app's own TagContainerLayout widget, so the layout
    // must declare that exact type for this id.
    target.mContainerInterests = Utils.findRequiredViewAsType(source, R.id.tag_interests, "field 'mContainerInterests'", TagContainerLayout.class);
    target.mContainerChangePassword = Utils.findRequiredViewAsType(source, R.id.ll_container_password, "field 'mContainerChangePassword'", LinearLayout.class);
    target.mContainerChangePhone = Utils.findRequiredViewAsType(source, R.id.ll_container_phone, "field 'mContainerChangePhone'", LinearLayout.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTv'", TextView.class);
    target.mChangePhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_change_phone, "field 'mChangePhoneTv'", TextView.class);
    target.mContainerChangeMail = Utils.findRequiredViewAsType(source, R.id.ll_container_email, "field 'mContainerChangeMail'", LinearLayout.class);
    target.mEmailTv = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mEmailTv'", TextView.class);
    target.mChangeEmailTv = Utils.findRequiredViewAsType(source, R.id.tv_change_email, "field 'mChangeEmailTv'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mProgressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared first, so a second call sees null
    // at the check and throws instead of clearing twice.
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view hierarchy once the
    // bindings are released.
    target.mParent = null;
    target.mAvatarIv = null;
    target.mNickNameTv = null;
    target.mUserNameTv = null;
    target.mSexIv = null;
    target.mEditPersonalDataIB = null;
    target.mContainerBirthday = null;
    target.mBirthdayTv = null;
    target.mContainerAddress = null;
    target.mAddressTv = null;
    target.mContainerIndustry = null;
    target.mIndustryTv = null;
    target.mAddTv = null;
    target.mContainerInterests = null;
    target.mContainerChangePassword = null;
    target.mContainerChangePhone = null;
    target.mPhoneTv = null;
    target.mChangePhoneTv = null;
    target.mContainerChangeMail = null;
    target.mEmailTv = null;
    target.mChangeEmailTv = null;
    target.mProgressBar = null;
    target.mProgressTv = null;
  }
}
