package com.zalravan.mft.app.discovery.three;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.app.discovery.two.DiscoveryTwoModels;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * Discovery tab that lists topic items; every load appends five locally built items, and a
 * pull-down refresh starts again from an empty list.
 */
public class FragmentThree extends BaseFragment {
    @BindView(R.id.recycler_dis3)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_dis3)
    PtrClassicFrameLayout mRefresh;
    private int pageIndex = 1;

    private DiscoveryThreeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery3;
    }

    @Override
    protected void initView(View view) {
        // Ties the pull-to-refresh "last updated" time to this context.
        mRefresh.setLastUpdateTimeRelateObject(getContext());

        //初始化recyclerView
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passing null makes the adapter start from its own empty list.
        adapter = new DiscoveryThreeAdapter(getContext(), null);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        // Builds five items with the same title; pageIndex is not read, so every load gives the
        // same data.
        List<DiscoveryTwoModels.TopicItem> items = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            DiscoveryTwoModels.TopicItem topicItem = new DiscoveryTwoModels.TopicItem();
            topicItem.setTitle("为什么大家宁愿话500万买学区房，也不愿意花200万让孩子上私立学校？");
            items.add(topicItem);
        }
        // Appends rather than replaces; a pull-down refresh swaps in a new empty adapter first.
        adapter.addItems(items);
        // Called after every load so the refresh header does not stay open.
        mRefresh.refreshComplete();
    }

    @Override
    protected void initListener() {

        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Increments the page counter; loadData does not read it.
                pageIndex++;
                loadData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets the page counter to 1 and the list to empty before reloading.
                pageIndex = 1;
                adapter = new DiscoveryThreeAdapter(getContext(), null);
                mRecycler.setAdapter(adapter);
                loadData();
            }
        });
    }
}
