/*
 * Tells a GridLayoutManager how many spans each ad-list position takes by passing the position and
 * the advertisement's data to the fragment's computeAdSpan.
 */
package com.zalravan.mft.app.mine;

import android.support.v7.widget.GridLayoutManager;

import com.zalravan.mft.app.home.model.AdvertisementBean;

/**
 * 我的页面广告列表SpanSize逻辑
 */

class MineFragmentSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MineFragment fragment;
    final AdvertisementBean advertisement;

    MineFragmentSpanSizeLookup(MineFragment fragment, AdvertisementBean advertisement) {
        this.fragment = fragment;
        this.advertisement = advertisement;
    }

    @Override
    public int getSpanSize(int position) {
        // Called for each position during layout, so the result must not exceed the grid's span
        // count.
        return (fragment.computeAdSpan(position,advertisement.getData()));
    }
}
