/*
 * Shows a paged list of related items for one content id, fetched with
 * ApiRequests.getDetailsByType and displayed through MangaAdapter. initView builds an empty
 * adapter and sets page to 1, initData reads contentId from the arguments and requests the first
 * page, and the pull-up load-more handler requests each later page. The value of page picks the
 * branch in loadData: page 1 replaces the list or shows the empty state, and later pages append.
 * The adapter's share helper is released in onDestroy.
 */
package com.zalravan.mft.app.home.details.manga;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.details.DetailsModel;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.share.ShareHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

/**
 * 漫画
 */
public class MangaFragment extends BaseFragment {
    @BindView(R.id.recycler_manga)
    RecyclerView mRecycler;
    @BindView(R.id.refresh_manga)
    PtrClassicFrameLayout mRefresh;

    private MangaAdapter adapter;
    /**
     * One-based page index sent with each request; while it is 1, loadData replaces the list
     * instead of appending.
     */
    private int page = 1;
    private static int pageSize = 7;
    private String contentId;

    @SuppressLint("CheckResult")
    private void loadData() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            showNetError();
            return;
        }
        // Both callbacks end the refresh animation first and check mRefresh for null, because
        // unbinding clears the bound view fields while a response can still arrive.
        ApiRequests.getDetailsByType(page, contentId, pageSize)
                .subscribe(response -> {

                    if (null != mRefresh) {
                        mRefresh.refreshComplete();
                    }

                    List<DetailsModel.RelatedContentItem> data = response.getData();
                    if (page == 1) {
                        // An empty first page shows the no-data view. An empty later page only
                        // ends load-more, and appendItems ignores that empty list.
                        if (data.size() == 0) {
                            showNoData();
                        } else {
                            adapter.setItems(data);
                            // The first page is taken as final when it has fewer than the 15
                            // items requested per page (pageSize here is the relation type, 7).
                            if (data.size() < 15 && null != mRefresh) {
                                mRefresh.loadMoreComplete();
                            }
                        }
                    } else {
                        if (data.size() == 0 && null != mRefresh) {
                            mRefresh.loadMoreComplete();
                        }
                        adapter.appendItems(data);
                    }
                }, throwable -> {
                    if (null != mRefresh) {
                        mRefresh.refreshComplete();
                    }
                    if (page == 1) {
                        showError(throwable);
                    }
                });
    }

    @Override
    protected void initListener() {
        // Only onLoadMoreBegin advances the page. Each call increments page before loading, so a failed
        // request still skips that page number the next time.
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                page++;
                loadData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }
        });
    }

    @Override
    protected void initData() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            showNetError();
            return;
        }
        // The fragment must be created with arguments holding "contentId", which every page
        // request sends.
        contentId=getArguments().getString("contentId");

        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manga;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.release();
        }
    }

    @Override
    protected void initView(View view) {
        ShareHelper shareHelper = new ShareHelper(getActivity());
        // Each new view starts again from the first page, and the adapter starts empty (null list)
        // until the first response fills it.
        page = 1;
        mRefresh.setLastUpdateTimeRelateObject(getContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MangaAdapter(getContext(), null, shareHelper);
        mRecycler.setAdapter(adapter);
    }
}
