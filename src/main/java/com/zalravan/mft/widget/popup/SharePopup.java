/*
 * Shows a share menu with four targets, each mapped to a SHARE_MEDIA value by bind. A tap
 * dismisses the popup first and then passes the media to the ShareListener, if one is set. The
 * type argument only changes the width: wrap-content for TYPE_DROP_DOWN, full width for anything
 * else.
 */
package com.zalravan.mft.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalravan.mft.R;
import com.zalravan.mft.share.ShareHelper;

/**
 * 分享菜单：微信、朋友圈、QQ、QQ空间。选中一项即关闭并告知 ShareListener。
 * TYPE_DROP_DOWN gives a narrow menu under an anchor; any other type a full-width sheet.
 */
public class SharePopup extends PopupWindow {
    private ShareListener shareListener;

    public SharePopup(Activity activity, int type) {
        super(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_share, null);
        setContentView(contentView);
        // Only the width depends on type; placing the popup under an anchor is up to the caller.
        setWidth(type == ShareHelper.TYPE_DROP_DOWN ? WindowManager.LayoutParams.WRAP_CONTENT : WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        bind(contentView, R.id.tv_share_wechat, SHARE_MEDIA.WEIXIN);
        bind(contentView, R.id.tv_share_wechat_circle, SHARE_MEDIA.WEIXIN_CIRCLE);
        bind(contentView, R.id.tv_share_qq, SHARE_MEDIA.QQ);
        bind(contentView, R.id.tv_share_qzone, SHARE_MEDIA.QZONE);
    }

    /**
     * Links one view id to one media value; the listener field is read at tap time, so
     * setShareListener can be called after construction.
     */
    private void bind(View contentView, int id, SHARE_MEDIA media) {
        contentView.findViewById(id).setOnClickListener(v -> {
            // Dismissing before the callback means the menu is already closed while the listener
            // starts sharing; with no listener, the tap only closes it.
            dismiss();
            if (shareListener != null) {
                shareListener.onShare(media);
            }
        });
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public interface ShareListener {
        void onShare(SHARE_MEDIA media);
    }
}
