/*
 * Shows a row of five star images whose fill follows starNum; tapping the n-th star sets the
 * rating to n while the bar is clickable. setStar is the single place where the value is stored
 * and the stars are redrawn.
 */
package com.zalravan.mft.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalravan.mft.R;

/**
 * 五星评分：点第 n 颗星评 n 分。setClickable(false) 后只显示
 */
public class RatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private int starNum;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClickable(true);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            // Copied per pass of the loop, so star i always reports i + 1; the third star sets 3.
            final int num = i + 1;
            star.setOnClickListener(v -> {
                // Checked at click time, so calling setClickable(false) later turns the bar
                // display-only.
                if (isClickable()) {
                    setStar(num);
                }
            });
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Must run after all five children exist, because setStar casts each child to ImageView; 0
        // shows five empty stars.
        setStar(0);
    }

    /**
     * Values outside 0..5 are clamped.
     */
    public void setStar(int starNum) {
        // setStar(7) stores 5 and setStar(-1) stores 0; with 3, children 0 to 2 get the full image
        // and 3 to 4 the empty one.
        this.starNum = Math.max(0, Math.min(STAR_COUNT, starNum));
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < this.starNum ? R.drawable.ic_star_full : R.drawable.ic_star_empty);
        }
    }

    public int getStarNum() {
        return starNum;
    }
}
