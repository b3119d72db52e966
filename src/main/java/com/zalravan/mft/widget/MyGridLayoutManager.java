package com.zalravan.mft.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可关闭竖向滚动的GridLayoutManager，嵌在外层滚动视图里时用
 */
public class MyGridLayoutManager extends GridLayoutManager {
    private boolean scrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Takes effect on the next scroll request, so it can be switched at any time.
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Turning scrolling off always wins; turning it on only restores what the base manager
        // would allow.
        return scrollEnabled && super.canScrollVertically();
    }
}
