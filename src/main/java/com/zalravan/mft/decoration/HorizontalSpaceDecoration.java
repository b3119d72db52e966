/*
 * Adds a 10dp gap after every item of a RecyclerView, and also before the first item, so that both
 * ends match the gaps between items.
 */
package com.zalravan.mft.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalravan.mft.util.DensityUtil;

public class HorizontalSpaceDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private int spacing;

    public HorizontalSpaceDecoration(Context context) {
        this.context = context;
        // The dp value is converted to pixels once here and reused for every offset query.
        spacing = DensityUtil.dpToPx(context, 10.0f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Layout position 0 is the first item. Only that item gets a left gap; the others rely on
        // the right gap of the item before them.
        int pos = parent.getChildLayoutPosition(view);
        if (pos == 0) {
            outRect.left = spacing;
            outRect.right = spacing;
        } else {
            outRect.left = 0;
            outRect.right = spacing;
        }
    }
}
