package com.zalravan.mft.utils.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

/**
 * A LinearLayoutManager whose b() can be forced to false through setCanScroll.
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
    public boolean b() {
        // 不可滑动时直接返回 false，否则沿用父类结果
        return canScroll && super.b();
    }

    /**
     * false makes b() return false whatever the parent returns. true restores the parent's result.
     */
    public void setCanScroll(boolean flag){
        this.canScroll = flag;
    }
}
