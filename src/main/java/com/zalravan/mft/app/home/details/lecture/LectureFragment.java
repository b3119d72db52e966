/*
 * Shows pages of related items for a content id in a list that supports pull to load more, using
 * MangaAdapter. initView resets page to 1 and creates the adapter, and initData reads the content
 * id and loads the first page. Each load-more raises page and loads that page. The first page
 * replaces the items or shows the empty state, and later pages are appended. An error on the first
 * page shows the error view, while an error on a later page only ends the loading indicator.
 */
package com.zalravan.mft.app.home.details.lecture;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.details.DetailsModel;
import com.zalravan.mft.app.home.details.manga.MangaAdapter;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.share.ShareHelper;
import com.zalravan.mft.util.NetworkUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

public class LectureFragment extends BaseFragment {

    @BindView(R.id.recycler_lecture) RecyclerView mRecycler;
    @BindView(R.id.refresh_lecture) PtrClassicFrameLayout mRefresh;
    private MangaAdapter adapter;
    private String contentId;
    /**
     * Starts at 1. The loadPage callbacks read this field when the response arrives, not when the
     * request is made.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lecture;
    }

    @Override
    protected void initListener() {
        // onLoadMoreBegin advances page before loading, so each call requests the following page; onRefreshBegin does
        // nothing.
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                page++;
                loadPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });
    }

    @Override
    protected void initData() {
        if (!NetworkUtils.isNetworkConnected(MyApplication.getInstance())) {
            showNetError();
            return;
        }
        Bundle arguments = getArguments();
        // Kept in a field so that later load-more calls can reuse it.
        contentId = arguments.getString("contentId");
        loadPage();
    }

    private void loadPage() {
        // Type 8 with the current page number.
        ApiRequests.getDetailsByType(page, contentId, 8)
                .subscribe(
                        apiResult -> {
                            // This stops the indicator for either a refresh or a load-more; the
                            // null check covers views that were already unbound.
                            if(mRefresh!=null){
                                mRefresh.refreshComplete();
                            }
                            List<DetailsModel.RelatedContentItem> data = apiResult.getData();
                            // The first page replaces the adapter's items, or shows the empty
                            // state when it has no data.
                            if (page == 1) {
                                if (data.size() == 0) {
                                    showNoData();
                                } else {
                                    if (data.size() == 0) {
                                        mRefresh.loadMoreComplete();
                                    }
                                    adapter.setItems(data);
                                }
                            } else {
                                // An empty later page calls loadMoreComplete, and the empty list is still
                                // appended.
                                if (data.size() == 0 && mRefresh != null) {
                                    mRefresh.loadMoreComplete();
                                }
                                adapter.appendItems(data);
                            }
                        }, throwable -> {
                            if (mRefresh != null) {
                                mRefresh.refreshComplete();
                            }
                            // An error on a later page shows nothing beyond ending the indicator.
                            if (page == 1) {
                                showError(throwable);
                            }
                        }
                );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is null if the fragment is destroyed before initView runs.
        if(adapter!=null){
            adapter.release();
        }
    }

    @Override
    protected void initView(View view) {
        ShareHelper shareHelper = new ShareHelper(getActivity());
        // Reset so that a recreated view starts again from the first page.
        page = 1;
        mRefresh.setLastUpdateTimeRelateObject(getContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no items, and is given the ShareHelper built for this activity.
        adapter = new MangaAdapter(getContext(), null, shareHelper);
        mRecycler.setAdapter(adapter);
    }
}
