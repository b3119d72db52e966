/*
 * Wraps either a view click listener or an adapter item click listener. It forwards a click only
 * when at least intervalMs has passed since the last forwarded one. Each instance keeps its own
 * timer.
 */
package com.zalravan.mft.util;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 防止连续点击的工具类
 */
public class ThrottledClickListener implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private View.OnClickListener delegate;
    private BaseQuickAdapter.OnItemClickListener itemDelegate;
    private long lastClickTime = 0;
    private long intervalMs = 1000;

    public ThrottledClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - lastClickTime >= intervalMs) {
            delegate.onClick(v);
            // The time is taken after the delegate returns, and dropped clicks leave it alone, so
            // the interval runs from the end of the last handled click.
            lastClickTime = System.currentTimeMillis();

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (System.currentTimeMillis() - lastClickTime >= intervalMs) {
            itemDelegate.onItemClick(adapter, view, position);
            lastClickTime = System.currentTimeMillis();

        }
    }

    public ThrottledClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        this.itemDelegate = listener;
    }
}
