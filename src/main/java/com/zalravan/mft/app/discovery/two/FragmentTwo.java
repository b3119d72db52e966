/*
 * Shows a pull-to-refresh list of topics. Each load checks connectivity and builds five items that
 * share one title. Page 1 replaces the adapter's contents and later pages append. pageIndex is the
 * shared state: a pull-down resets it to 1 and a pull-up raises it before calling loadData.
 * Tapping a row opens the topic comment list with the row's title and position as its "title"
 * extra.
 */
package com.zalravan.mft.app.discovery.two;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.discovery.two.topicComments.TopicCommentListActivity;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.util.NetworkUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

public class FragmentTwo extends BaseFragment {
    @BindView(R.id.recycler_dis2)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_dis2)
    PtrClassicFrameLayout mRefresh;

    /**
     * Current page; after one refresh and two load-more gestures it is 3 and the list holds 15
     * items.
     */
    private int pageIndex = 1;
    private DiscoveryTwoAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery2;
    }

    @Override
    protected void initView(View view) {
        mRefresh.setLastUpdateTimeRelateObject(getContext());

        //初始化recyclerView
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DiscoveryTwoAdapter(getContext(), null);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        // With no network it shows the error view and closes an open refresh header.
        if (!NetworkUtils.isConnected(getContext())) {
            showNetError();
            mRefresh.refreshComplete();
            return;
        }
        List<DiscoveryTwoModels.TopicItem> items = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            DiscoveryTwoModels.TopicItem topicItem = new DiscoveryTwoModels.TopicItem();
            topicItem.setTitle("为什么大家宁愿话500万买学区房，也不愿意花200万让孩子上私立学校？");
            items.add(topicItem);
        }
        // Page 1 replaces the list; later pages append.
        if (pageIndex == 1) {
            adapter.setItems(items);
        } else {
            adapter.addItems(items);
        }
        // Closes the header or footer the gesture opened; without it the refresh indicator stays
        // showing.
        mRefresh.refreshComplete();
    }

    @Override
    protected void initListener() {
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The counter rises before loadData runs, whatever that call then does.
                pageIndex++;
                loadData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes loadData use setItems, so the list is replaced rather than
                // extended.
                pageIndex = 1;
                loadData();
            }
        });

        // Uses the adapter built in initView; the position comes from the adapter's onClick.
        adapter.setClickListener((position, view) -> {
            DiscoveryTwoModels.TopicItem item = adapter.getItem(position);

            Intent intent = new Intent(getContext(), TopicCommentListActivity.class);
            // Joins title and position, so a title T at position 2 is sent as "T2".
            intent.putExtra("title", (item.getTitle() + position));
            startActivity(intent);
        });

    }
}
