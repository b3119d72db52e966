/*
 * Shows pop_lawyer_cert as a wrap-size popup with a transparent background. It is focusable and
 * outside-touchable, so a tap outside or the back key closes it. It has no listeners, and the
 * caller places and shows it.
 */
package com.zalravan.mft.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zalravan.mft.R;

/**
 * 智能终端服务说明，点外面关闭
 */
public class LawyerCertPopup extends PopupWindow {

    public LawyerCertPopup(Context context) {
        super(context);
        setContentView(LayoutInflater.from(context).inflate(R.layout.pop_lawyer_cert, null));
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
