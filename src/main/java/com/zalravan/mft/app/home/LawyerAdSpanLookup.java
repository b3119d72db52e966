/*
 * Supplies grid span sizes by passing each position, with the advertisement bean's data, to the
 * lawyer fragment's computeAdSpan and returning the result unchanged.
 */
package com.zalravan.mft.app.home;

import android.support.v7.widget.GridLayoutManager;

import com.zalravan.mft.app.home.model.AdvertisementBean;

class LawyerAdSpanLookup extends GridLayoutManager.SpanSizeLookup {

    final HomeLawyerLoginFragment2 fragment;
    final AdvertisementBean bean;

    LawyerAdSpanLookup(HomeLawyerLoginFragment2 fragment, AdvertisementBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.computeAdSpan(position, bean.getData());
    }
}
