/*
 * A CustomListView meant to be placed inside an outer list item; it can be created only with XML
 * attributes.
 */
package com.zalravan.mft.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zalravan.mft.widget.listview.CustomListView;

/**
 * 嵌在列表条目里的ListView，展开全部条目，由外层列表滚动
 */
public class RollListView extends CustomListView {

    public RollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
