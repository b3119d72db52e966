/*
 * Builds a full-width bottom menu whose two action buttons take the caller's texts and share one
 * click listener, which tells them apart by view id. The popup does not close itself after take or
 * pick, so the caller decides when to dismiss it; only cancel dismisses it.
 */
package com.zalravan.mft.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zalravan.mft.R;

/**
 * 底部弹出的选图菜单：拍照、从相册选择、取消。前两项交给 listener，按 id 区分
 * （R.id.btn_take_photo / R.id.btn_pick_photo）；取消只关闭弹窗
 */
public class PhotoSelectPopup extends PopupWindow {

    /**
     * outsideTouchable: whether a tap outside the menu closes it.
     */
    public PhotoSelectPopup(Context context, View.OnClickListener listener, boolean outsideTouchable,
                            String takeText, String pickText) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_photo_select, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(0));
        // false keeps the menu open on outside taps, so the user has to choose an option or
        // cancel.
        setOutsideTouchable(outsideTouchable);

        Button takeButton = contentView.findViewById(R.id.btn_take_photo);
        Button pickButton = contentView.findViewById(R.id.btn_pick_photo);
        takeButton.setText(takeText);
        pickButton.setText(pickText);
        // One listener for both buttons; it must read v.getId() to know which was tapped.
        takeButton.setOnClickListener(listener);
        pickButton.setOnClickListener(listener);
        // Dismisses only; the caller's listener hears nothing about a cancel.
        contentView.findViewById(R.id.btn_cancel_photo).setOnClickListener(v -> dismiss());
    }
}
