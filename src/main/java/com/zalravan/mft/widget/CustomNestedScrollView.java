package com.zalravan.mft.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 把滚动位置的变化交给 ScrollViewCallbacks 的NestedScrollView
 */
public class CustomNestedScrollView extends NestedScrollView {
    private ScrollViewCallbacks callbacks;

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallbacks(ScrollViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Called after super with the new and old scroll offsets in px; no callbacks set means
        // nothing is reported.
        if (callbacks != null) {
            callbacks.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Shared with CustomScrollView.
     */
    public interface ScrollViewCallbacks {
        /**
         * x, y are the new scroll offsets and oldX, oldY the previous ones.
         */
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }
}
