/*
 * Inflates the location layout once at construction and shows it in a popup sized to wrap its
 * content, with an empty drawable as background and outside touches turned off; getContentView
 * returns that same inflated view so callers can fill it.
 */
package com.zalravan.mft.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalravan.mft.R;

public class LocationPopup extends PopupWindow {

    private View contentView;

    public LocationPopup(Context context) {
        super(context);
        initPopup(context);
    }

    private void initPopup(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_location, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);
    }

    @Override
    public View getContentView() {
        return contentView;
    }
}
