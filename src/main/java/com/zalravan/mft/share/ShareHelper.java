/*
 * Wraps the Umeng social SDK for one Activity: it authorizes and queries third-party accounts and
 * shares web links. showShareMenu opens a SharePopup, and the popup's selection calls shareWeb.
 * shareWeb appends a channelCode query parameter and sends a UMWeb card through ShareAction. The
 * SDK callback then restores the window alpha to 1.0. Every SDK call casts the stored context to
 * Activity, so the helper must be constructed with one.
 */
package com.zalravan.mft.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalravan.mft.R;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.util.DensityUtil;
import com.zalravan.mft.util.ToastUtils;
import com.zalravan.mft.widget.popup.SharePopup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {

    /**
     * This field has no initializer, so its value is 0. In showShareMenu, any type other than this
     * one takes the bottom-sheet branch.
     */
    public static int TYPE_DROP_DOWN;
    public static int TYPE_DEFAULT = 1;
    private final String logTag = ShareHelper.class.getName();
    private Context context;

    /**
     * Result, error and cancel all restore the window to fully opaque, while start does nothing.
     */
    private UMShareListener umListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            setWindowAlpha(1.0f);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            setWindowAlpha(1.0f);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            setWindowAlpha(1.0f);
        }
    };

    public ShareHelper(Context context) {
        this.context = context;
    }

    public void fetchPlatformInfo(SHARE_MEDIA shareMedia, UMAuthListener authListener) {
        // 获取用户授权信息
        UMShareAPI.get(context).getPlatformInfo((Activity) context, shareMedia, authListener);
    }

    /**
     * 分享菜单弹框
     */
    public void showShareMenu(View point, int type, String title, String shareUrl) {

        // A null or empty URL is logged, and no popup is shown.
        if (TextUtils.isEmpty(shareUrl)) {
            Log.d(logTag, "share > shareUrl: " + "shareUrl is null");
            return;
        }
        Log.d(logTag, "share > shareUrl: " + shareUrl);

        // Without an anchor, the popup is positioned against the Activity's content view.
        if (point == null) {
            point = ((Activity) context).getWindow().findViewById(Window.ID_ANDROID_CONTENT);
        }
        SharePopup sharePopup = new SharePopup((Activity) context, type);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (type == TYPE_DROP_DOWN) {
            // The popup is shifted right by the screen width minus 170 pixels; on a
            // 1080-pixel-wide screen that is 910.
            sharePopup.showAsDropDown(point, dm.widthPixels - 170, 0);
            sharePopup.setAnimationStyle(R.style.AnimRight);
        } else {
            sharePopup.setAnimationStyle(R.style.AnimBottom);
            // A negative y offset raises the popup 250dp above the anchor's bottom edge.
            sharePopup.showAsDropDown(point, 0, -DensityUtil.dpToPx(context, 250.0f));
        }
        // This one fixed title gets a fixed invitation description; any other title uses the
        // share_des string.
        if ("邀请好友".equals(title)) {
            sharePopup.setShareListener(share_media -> shareWeb(share_media, title, "民法通邀你注册", shareUrl));
        } else {
            sharePopup.setShareListener(share_media -> shareWeb(share_media, title,  context.getString(R.string.share_des), shareUrl));


        }
    }


    public boolean isInstalled(SHARE_MEDIA shareMedia) {
        return UMShareAPI.get(context).isInstall((Activity) context, shareMedia);
    }

    public void authorize(SHARE_MEDIA shareMedia, UMAuthListener authListener) {
        // 第三方登录授权
        UMShareAPI.get(context).doOauthVerify((Activity) context, shareMedia, authListener);

    }

    /**
     * 统一的分享配置
     */
    public void configShare() {

        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);

        UMShareAPI.get(context).setShareConfig(config);
    }


    public void shareWeb(SHARE_MEDIA shareMedia, String title, String des, String shareUrl) {
        // A missing URL shows a failure toast instead of calling the SDK.
        if (TextUtils.isEmpty(shareUrl)) {
            Log.d(logTag, "shareWeb > shareUrl: " + "shareUrl is null");
            ToastUtils.show((CharSequence) context.getString(R.string.share_failure));
            return;
        }

        String realShareUrl;
        // A URL that already has a query gets an extra parameter: "page?id=1" becomes
        // "page?id=1&channelCode=" followed by AppConstants.channelCode. A URL without a query
        // gets "?channelCode=" followed by the code.
        if (shareUrl.contains("?")) {
            realShareUrl = shareUrl + "&" + "channelCode" + "=" + AppConstants.channelCode;

        } else {
            realShareUrl = shareUrl + "?" + "channelCode" + "=" + AppConstants.channelCode;

        }

        Log.d(logTag, "shareWeb > realShareUrl: " + " " + realShareUrl);

        new ShareAction((Activity) context)
                .withMedia(buildWebMedia(context, title, des, realShareUrl))
                .setPlatform(shareMedia)
                .setCallback(umListener)
                .share();

    }

    /**
     * Returns null for an empty URL, but shareWeb has already rejected that case. The thumbnail is
     * always the app's square icon resource.
     */
    private UMWeb buildWebMedia(Context mContext, String title, String des, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        UMImage image = new UMImage(mContext, R.mipmap.icon_square);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(des);//描述
        return web;
    }

    /**
     * 设置窗口的透明度
     */
    private void setWindowAlpha(float alpha) {

        // Changing the copied attributes has no effect until they are set back on the window.
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(params);
    }


    public boolean isAuthorized(SHARE_MEDIA shareMedia) {
        return UMShareAPI.get(context).isAuthorize((Activity) context, shareMedia);
    }

    public void removeAuthorization(SHARE_MEDIA shareMedia, UMAuthListener authListener) {
        // 删除授权
        UMShareAPI.get(context).deleteOauth((Activity) context, shareMedia, authListener);
    }


    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        //友盟回调处理
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 释放资源
     */
    public void releaseSdk() {
        UMShareAPI.get(context).release();
    }
}
