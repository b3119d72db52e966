/*
 * Supplies grid span sizes by passing each adapter position, with the advertisement bean's data,
 * to the home fragment's spanForPosition and returning that value unchanged.
 */
package com.zalravan.mft.app.home;

import android.support.v7.widget.GridLayoutManager;

import com.zalravan.mft.app.home.model.AdvertisementBean;

class HomeAdSpanLookup extends GridLayoutManager.SpanSizeLookup {

    final HomeFragment fragment;
    final AdvertisementBean bean;

    HomeAdSpanLookup(HomeFragment fragment, AdvertisementBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.spanForPosition(position, bean.getData());
    }
}
