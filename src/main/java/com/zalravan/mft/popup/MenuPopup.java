/*
 * Inflates a small menu of note, reading-settings and read-aloud items, hides items according to
 * the type code, and dismisses itself before passing any tap to the MenuListener, which is
 * optional.
 */
package com.zalravan.mft.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zalravan.mft.R;

/**
 * 详情页右上角菜单：笔记、阅读设置、朗读。type 0 三项都有，type 1 没有阅读设置，type 2 只有笔记
 * （漫画、动漫、讲座没有可读的文字）。点一项即关闭并告知 MenuListener
 */
public class MenuPopup extends PopupWindow {
    /**
     * May be null; a tap then only closes the menu.
     */
    private MenuListener listener;

    public MenuPopup(Context context, int type) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_menu, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        View setting = contentView.findViewById(R.id.tv_menu_setting);
        View speak = contentView.findViewById(R.id.tv_menu_speak);
        // Only type 0 keeps the settings item and only type 2 hides read-aloud. Any other value,
        // such as -1 or 3, acts like type 1.
        setting.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        speak.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        contentView.findViewById(R.id.tv_menu_note).setOnClickListener(v -> {
            // Dismisses before the callback, so the menu is already gone when the listener opens
            // the next screen or popup.
            dismiss();
            if (listener != null) listener.onEdit();
        });
        setting.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onSetting();
        });
        speak.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onSpeak();
        });
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    public interface MenuListener {
        void onEdit();

        void onSetting();

        void onSpeak();
    }
}
