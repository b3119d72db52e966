/*
 * Check-box image showing one of two icons from the checked flag; a tap does not change the flag,
 * so the owner must call setChecked.
 */
package com.zalravan.mft.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalravan.mft.R;

/**
 * 选择框：勾选与未勾选两种图标。点击不自行切换，由使用者 setChecked
 */
public class SelectBox extends ImageView {
    private boolean checked;

    public SelectBox(Context context) {
        this(context, null);
    }

    public SelectBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets the unchecked icon at creation, so the view never appears without an image.
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setImageResource(checked ? R.mipmap.ic_checked : R.mipmap.ic_uncheck);
    }

    public boolean getChecked() {
        return checked;
    }
}
