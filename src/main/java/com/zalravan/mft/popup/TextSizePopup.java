/*
 * Full-width picker built from the pop_text_size radio group. It preselects the child at
 * checkedIndex and reports every tap as the tapped button's view id through IdCallback. It neither
 * closes itself nor turns ids into sizes; both are left to the caller.
 */
package com.zalravan.mft.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalravan.mft.R;
import com.zalravan.mft.util.listener.IdCallback;

/**
 * 文字尺寸：小、中、大、特大。checkedIndex 0-3 是打开时选中的一项；点任一项都以它的 id 告知 listener
 */
public class TextSizePopup extends PopupWindow {

    public TextSizePopup(Context context, int checkedIndex, IdCallback listener) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_text_size, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        RadioGroup group = contentView.findViewById(R.id.rg_text_size);
        // An index outside 0-3 leaves nothing checked.
        if (checkedIndex >= 0 && checkedIndex < group.getChildCount()) {
            ((RadioButton) group.getChildAt(checkedIndex)).setChecked(true);
        }
        // Click listeners on each child, rather than a check-change listener on the group, so
        // tapping the item that is already checked still reports it.
        for (int i = 0; i < group.getChildCount(); i++) {
            // Passes the layout id of the button, not its index; for example, tapping the third
            // item reports its id, not 2.
            group.getChildAt(i).setOnClickListener(v -> listener.accept(v.getId()));
        }
    }
}
