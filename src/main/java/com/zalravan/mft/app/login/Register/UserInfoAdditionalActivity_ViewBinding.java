/*
 * ButterKnife view binding for UserInfoAdditionalActivity. The constructor looks up each annotated
 * view by id inside a source view and assigns it to the activity's package-visible fields, and
 * unbind() clears them again. Binding must run before those fields are used, and unbind may be
 * called only once.
 */
package com.zalravan.mft.app.login.Register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.TagContainerLayout;

public class UserInfoAdditionalActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind() so that a second call can be detected.
     */
    private UserInfoAdditionalActivity target;

    @UiThread
    public UserInfoAdditionalActivity_ViewBinding(UserInfoAdditionalActivity target) {
        // Without an explicit source view, the lookups run against the window's decor view, so the
        // activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoAdditionalActivity_ViewBinding(UserInfoAdditionalActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view has a different type.
        target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", LinearLayout.class);
        target.mTvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'mTvBarTitle'", TextView.class);
        target.mIbBarRight = Utils.findRequiredViewAsType(source, R.id.iv_bar_right, "field 'mIbBarRight'", ImageButton.class);
        target.mContainerSex = Utils.findRequiredViewAsType(source, R.id.ll_container_sex, "field 'mContainerSex'", LinearLayout.class);
        target.mSexTv = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mSexTv'", TextView.class);
        target.mContainerBirthday = Utils.findRequiredViewAsType(source, R.id.ll_container_birthday, "field 'mContainerBirthday'", LinearLayout.class);
        target.mBirthdayTv = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mBirthdayTv'", TextView.class);
        target.mContainerAddress = Utils.findRequiredViewAsType(source, R.id.ll_container_address, "field 'mContainerAddress'", LinearLayout.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
        target.mContainerIndustry = Utils.findRequiredViewAsType(source, R.id.ll_container_industry, "field 'mContainerIndustry'", LinearLayout.class);
        target.mIndustryTv = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'mIndustryTv'", TextView.class);
        target.mAddTv = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mAddTv'", TextView.class);
        target.mContainerInterests = Utils.findRequiredViewAsType(source, R.id.tag_interests, "field 'mContainerInterests'", TagContainerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoAdditionalActivity target = this.target;
        // A second call throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views once the binding is
        // released.
        target.mParent = null;
        target.mTvBarTitle = null;
        target.mIbBarRight = null;
        target.mContainerSex = null;
        target.mSexTv = null;
        target.mContainerBirthday = null;
        target.mBirthdayTv = null;
        target.mContainerAddress = null;
        target.mAddressTv = null;
        target.mContainerIndustry = null;
        target.mIndustryTv = null;
        target.mAddTv = null;
        target.mContainerInterests = null;
    }
}
