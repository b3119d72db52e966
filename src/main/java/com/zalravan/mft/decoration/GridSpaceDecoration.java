/*
 * Gives each item of a grid-style RecyclerView offsets so that the gaps between columns come out
 * equal, with an option to use the same gap along the outer left, right and top edges. The column
 * is taken as position % spanCount, which assumes that each item fills exactly one span.
 */
package com.zalravan.mft.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * GridView等间距显示
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
    // 是否包含边缘距离
    // includeEdge为true,则左右都有间距。
    private boolean includeEdge;
    private int spanCount; // 跨列多少个
    private int spacing; // 间隔

    /**
     * @param spanCount 跨列多少个
     * @param spacing   间隔
     */
    public GridSpaceDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: column 0 gets left 30 and right 10, column
            // 1 gets 20 and 20, and column 2 gets 10 and 30. So each inner gap is 10+20 or 20+10 =
            // 30, and each outer edge is 30. Multiplying before dividing keeps the integer
            // rounding small.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            // Only positions 0 to spanCount-1, the first row, get a top gap. Every row already
            // gets a bottom gap, so this also spaces the rows.
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Without edges, the same example gives column 0 left 0 and right 20, column 1 left 10
            // and right 10, and column 2 left 20 and right 0. The inner gaps sum to 30 and the
            // outer edges are 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;

            // Every row except the first gets the gap above it, so no space appears above the
            // first row or below the last.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
