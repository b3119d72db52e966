/*
 * First discovery tab: a pull-to-refresh list of news rows built in place, five per load, after a
 * network connectivity check. initView creates the adapter with an empty list. initListener wires
 * pull-down to reload page 1, pull-up to load the next page, and row taps to open
 * HotDetailActivity. initData starts the first load. initListener calls into adapter, so initView
 * has to run before it.
 */
package com.zalravan.mft.app.discovery.one;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.util.NetworkUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

public class FragmentOne extends BaseFragment {


    @BindView(R.id.banner_dis1)
    ConvenientBanner mBanner;
    @BindView(R.id.recycler_dis1)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_dis1)
    PtrClassicFrameLayout mRefresh;

    /**
     * Page counter starting at 1; loadData replaces the rows when it is 1 and appends on any other
     * value.
     */
    private int page = 1;
    private DiscoveryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery1;
    }

    @Override
    protected void initListener() {
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // page grows even when loadData then stops offline. For example, after a first
                // load of 5 rows, two pull-ups take page to 3 and the list to 15 rows.
                page++;
                loadData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The page resets, and loadData replaces the list on page 1.
                page = 1;
                loadData();
            }
        });

        // The position and view are ignored, so every row opens the same detail screen with no
        // extras.
        adapter.setOnItemClickListener((position, view) -> startActivity(new Intent(getContext(), HotDetailActivity.class)));
    }

    @Override
    protected void initData() {
        loadBanner();
        loadData();
    }

    @Override
    protected void initView(View view) {
        mRefresh.setLastUpdateTimeRelateObject(getContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DiscoveryAdapter(getContext(), null);
        mRecycler.setAdapter(adapter);

    }

    private void loadBanner() {
        Log.e("111", "getBanner: ");
    }

    /**
     * 普法专题
     */
    private void loadData() {
        // Offline, the refresh indicator is completed here too, so a pull that was in progress
        // closes.
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            showNoNetwork();
            mRefresh.refreshComplete();
            return;
        }
        // Builds five fixed items on every call whatever page is; page 1 replaces the rows, later
        // pages add five more.
        List<NewsPage.NewsItem> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            NewsPage.NewsItem item = new NewsPage.NewsItem();
            item.setTime("2018-01-05");
            item.setTitle("2017婚姻法规定，这几种情况你是无法离婚的!" + i);
            item.setKind("科普");
            list.add(item);
        }
        if (page == 1) {
            adapter.setItems(list);
        } else {
            adapter.addItems(list);
        }
        // The refresh is completed on both paths, so the header or footer closes whether a refresh
        // or a load-more started it.
        mRefresh.refreshComplete();
    }
}
