/*
 * Supplies grid span sizes for the user fragment by passing each position, with the bean's
 * advertisement data, to calcAdIndex and returning that value as the span.
 */
package com.zalravan.mft.app.home;

import android.support.v7.widget.GridLayoutManager;

import com.zalravan.mft.app.home.model.AdvertisementBean;

    class UserAdSpanLookup extends GridLayoutManager.SpanSizeLookup {

        final HomeUserLoginFragment2 fragment;
        final AdvertisementBean bean;

        UserAdSpanLookup(HomeUserLoginFragment2 fragment, AdvertisementBean bean) {
            this.fragment = fragment;
            this.bean = bean;
        }

        @Override
        public int getSpanSize(int position) {
            // Whatever calcAdIndex returns is used directly as the span size.
            return fragment.calcAdIndex(position, bean.getData());
        }
    }
