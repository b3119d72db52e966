/*
 * Shows one tag by inflating the field item layout into itself, setting its text and, when
 * isClicked is true, a highlighted text color and background. Clicks on the inner container call
 * the listener with the construction-time position and the text view.
 */
package com.zalravan.mft.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalravan.mft.R;

public class TagView extends LinearLayout {
    TextView tagTextView = null;
    RelativeLayout container = null;
    private OnTagClickListener onTagClickListener;

    public TagView(Context context) {
        super(context);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public TagView(final Context context, String text, int position, boolean isClicked) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_field, this, true);
        tagTextView = view.findViewById(R.id.tv_field);
        container = view.findViewById(R.id.container);

        tagTextView.setText(text);
        if (isClicked) {
            tagTextView.setTextColor(Color.parseColor("#F73801"));
            tagTextView.setBackground(getResources().getDrawable(R.drawable.shape_btn_logout));

        }

        // The listener is read when the click happens, so one set after construction still gets
        // clicks; with none set, clicks are ignored.
        container.setOnClickListener(v -> {
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(position, tagTextView);
            }
        });
    }

    public interface OnTagClickListener {
        void onTagClick(int position, TextView tagTextView);
    }


}
