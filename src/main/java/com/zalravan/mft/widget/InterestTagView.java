package com.zalravan.mft.widget;

import android.content.Context;

/**
 * 兴趣标签：外观与点击同 TagView
 */
public class InterestTagView extends TagView {

    public InterestTagView(Context context, String text, int position, boolean isClicked) {
        super(context, text, position, isClicked);
    }

    public interface OnInterestTagClickListener extends TagView.OnTagClickListener {
    }
}
