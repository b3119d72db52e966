/*
 * Puts an 18.5dp gap above every item of a RecyclerView and none below. The dp value is converted
 * to pixels again on each offset query.
 */
package com.zalravan.mft.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalravan.mft.util.DensityUtil;

public class TopSpaceDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    public TopSpaceDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = DensityUtil.dpToPx(context, 18.5f);
        outRect.bottom = 0;
    }
}
