package com.zalravan.mft.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalravan.mft.R;

/**
 * 兴趣选择弹窗里的标签：点击在选中与未选中之间切换，并告知监听器新的状态
 */
public class InterestTagViewPopup extends android.widget.LinearLayout {
    private TextView tagTextView;
    private boolean selected;
    private OnInterestPopupTagClickListener onTagClickListener;

    public InterestTagViewPopup(Context context, String text, int position, boolean isClicked) {
        super(context);
        // Attached to this layout, so view is this LinearLayout holding the inflated item.
        View view = LayoutInflater.from(context).inflate(R.layout.item_field, this, true);
        tagTextView = view.findViewById(R.id.tv_field);
        RelativeLayout container = view.findViewById(R.id.container);
        tagTextView.setText(text);
        // The initial state is set without notifying the listener.
        showSelected(isClicked);
        container.setOnClickListener(v -> {
            // Toggled before the listener runs, so the listener receives the new state.
            showSelected(!selected);
            if (onTagClickListener != null) {
                onTagClickListener.onInterestPopupTagClick(position, selected);
            }
        });
    }

    private void showSelected(boolean selected) {
        this.selected = selected;
        // The selected and unselected colours are fixed here, not taken from resources.
        tagTextView.setTextColor(selected ? Color.parseColor("#F73801") : Color.parseColor("#333333"));
        tagTextView.setBackground(getResources().getDrawable(selected ? R.drawable.shape_btn_logout : R.drawable.shape_btn_unselect));
    }

    public void setOnTagClickListener(OnInterestPopupTagClickListener listener) {
        onTagClickListener = listener;
    }

    public interface OnInterestPopupTagClickListener {
        void onInterestPopupTagClick(int position, boolean selected);
    }
}
