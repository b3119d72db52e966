package com.zalravan.mft.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zalravan.mft.widget.listview.CustomListView;

/**
 * 不滚动的ListView，放在ScrollView里时展开全部条目
 */
public class NoScrollListview extends CustomListView {

    /**
     * Only this inflation constructor exists, so code must also pass an AttributeSet.
     */
    public NoScrollListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
