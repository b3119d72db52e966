package com.zalravan.mft.utils.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

/**
 * A LinearLayoutManager whose canScrollVertically() can be forced to false through setScrollEnabled.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    /**
     *  默认可以滑动
     */
    private boolean canScroll = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context,int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        // 不可滑动时直接返回 false，否则沿用父类结果
        return canScroll && super.canScrollVertically();
    }

    /**
     * false makes canScrollVertically() return false whatever the parent returns. true restores the parent's result.
     */
    public void setScrollEnabled(boolean flag){
        this.canScroll = flag;
    }
}
