/*
 * A ListView that measures its height against a very large at-most limit, so it reports the height
 * of all its rows instead of a scrolling window.
 */
package com.zalravan.mft.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
* 自定义ListView
*/
public class CustomListView extends ListView {


    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by two keeps the size within the 30 bits a MeasureSpec leaves for size,
        // because the top two bits hold the mode.
        int expandSpec =MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
