/*
 * Performs the same computation as LawyerAdSpanLookup, delegating each position and the bean's
 * data to the lawyer fragment's computeAdSpan.
 */
package com.zalravan.mft.app.home;

import android.support.v7.widget.GridLayoutManager;

import com.zalravan.mft.app.home.model.AdvertisementBean;

class LawyerListSpanLookup extends GridLayoutManager.SpanSizeLookup {

    final HomeLawyerLoginFragment2 fragment;
    final AdvertisementBean bean;

    LawyerListSpanLookup(HomeLawyerLoginFragment2 fragment, AdvertisementBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.computeAdSpan(position, bean.getData());
    }
}
