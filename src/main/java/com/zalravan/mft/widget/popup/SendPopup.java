/*
 * Builds a full-width bottom menu that runs a caller-given action for each of two send targets,
 * plus a cancel item that only dismisses. Tapping a target leaves the popup open. Both Runnables
 * are run without a null check, so both must be non-null.
 */
package com.zalravan.mft.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zalravan.mft.R;

/**
 * 底部的发送菜单：发给微信好友、发给QQ好友、取消。发送后是否关闭由调用方决定
 */
public class SendPopup extends PopupWindow {

    public SendPopup(Context context, Runnable weChatAction, Runnable qqAction) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_send, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        // Each tap runs the action directly; a second tap runs it again.
        contentView.findViewById(R.id.tv_send_wechat).setOnClickListener(v -> weChatAction.run());
        contentView.findViewById(R.id.tv_send_qq).setOnClickListener(v -> qqAction.run());
        contentView.findViewById(R.id.tv_send_cancel).setOnClickListener(v -> dismiss());
    }
}
