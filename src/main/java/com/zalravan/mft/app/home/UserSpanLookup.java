/*
 * Supplies grid span sizes through the user fragment's calcAdIndex. It reads
 * fragment.advertisement anew on every call, so that field must be non-null whenever the grid lays
 * out.
 */
package com.zalravan.mft.app.home;

import android.support.v7.widget.GridLayoutManager;

class UserSpanLookup extends GridLayoutManager.SpanSizeLookup {

        final HomeUserLoginFragment2 fragment;

        UserSpanLookup(HomeUserLoginFragment2 fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getSpanSize(int position) {
            return fragment.calcAdIndex(position, fragment.advertisement.getData());
        }
    }
