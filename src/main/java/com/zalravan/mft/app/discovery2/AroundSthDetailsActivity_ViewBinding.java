/*
 * Connects the activity's view fields to its layout: the constructor looks up each id in the
 * source view and assigns the matching field, and unbind clears those same fields.
 * findRequiredViewAsType throws when an id is missing or its view has a different type, and the
 * quoted field name in each call identifies the failing field. The target reference is held
 * between the two calls, and unbind may run only once.
 */
package com.zalravan.mft.app.discovery2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.CircleImageView;
import com.zalravan.mft.widget.PinchImageView;

public class AroundSthDetailsActivity_ViewBinding implements Unbinder {
    private AroundSthDetailsActivity target;

    @UiThread
    public AroundSthDetailsActivity_ViewBinding(AroundSthDetailsActivity target) {
        // With no source view given, the window's decor view is searched, so this needs the
        // activity's content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AroundSthDetailsActivity_ViewBinding(AroundSthDetailsActivity target, View source) {
        this.target = target;

        target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTVTitle'", TextView.class);
        target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", CircleImageView.class);
        target.mVTag = Utils.findRequiredViewAsType(source, R.id.v_tag, "field 'mVTag'", ImageView.class);
        target.mTVNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTVNickName'", TextView.class);
        target.mImgBtnCollect = Utils.findRequiredViewAsType(source, R.id.imgbtn_collect, "field 'mImgBtnCollect'", ImageButton.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.mTVTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTVTime'", TextView.class);
        target.mImgBtnLike = Utils.findRequiredViewAsType(source, R.id.imgbtn_like, "field 'mImgBtnLike'", ImageButton.class);
        target.mTVLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mTVLikeNum'", TextView.class);


        target.imgPlan = Utils.findRequiredViewAsType(source, R.id.img_plan, "field 'imgPlan'", PinchImageView.class);
        target.imageRl = Utils.findRequiredViewAsType(source, R.id.image_rl, "field 'imageRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AroundSthDetailsActivity target = this.target;
        // Because target is nulled on the first unbind, a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set, including the WebView and the image overlay
        // views.
        target.mTVTitle = null;
        target.mImgIcon = null;
        target.mVTag = null;
        target.mTVNickName = null;
        target.mImgBtnCollect = null;
        target.mWebView = null;
        target.mTVTime = null;
        target.mImgBtnLike = null;
        target.mTVLikeNum = null;

        target.imgPlan = null;
        target.imageRl = null;
    }
}
