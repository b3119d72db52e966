package com.zalravan.mft.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 标题栏随滚动渐显：滚过 setupByWhichView 给的视图高度时，setupTitleView 给的标题栏背景完全不透明
 */
public class ObservableScrollView extends ScrollView {
    private View titleView;
    private View byWhichView;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setupTitleView(View titleView) {
        this.titleView = titleView;
        // Either setter may come first; the alpha is only applied once both views are set.
        updateTitleAlpha(getScrollY());
    }

    public void setupByWhichView(View byWhichView) {
        this.byWhichView = byWhichView;
        updateTitleAlpha(getScrollY());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateTitleAlpha(t);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Heights are only known after layout, so the alpha is recomputed here even without any
        // scroll.
        updateTitleAlpha(getScrollY());
    }

    /**
     * Alpha grows from 0 at the top to 255 once the scroll reaches the height of byWhichView less
     * the title's own height. Before both views are known nothing changes.
     */
    private void updateTitleAlpha(int scrollY) {
        if (titleView == null || byWhichView == null || titleView.getBackground() == null) {
            return;
        }
        // Before the first layout both heights are zero, so the background is left untouched.
        if (byWhichView.getHeight() == 0 && titleView.getHeight() == 0) {
            return;
        }
        int range = byWhichView.getHeight() - titleView.getHeight();
        // E.g. byWhichView 600 px and title 100 px give range 500, so scrollY 250 gives alpha 127.
        // A title as tall as byWhichView gives 255 at once.
        int alpha = range <= 0 || scrollY >= range ? 255 : scrollY * 255 / range;
        // mutate() keeps the alpha change off other views that share this drawable.
        titleView.getBackground().mutate().setAlpha(alpha);
    }
}
