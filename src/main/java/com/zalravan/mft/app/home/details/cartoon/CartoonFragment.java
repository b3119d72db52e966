/*
 * Lists a content item's related cartoons and loads them six per page. initView creates the
 * adapter with an empty list, and initData reads contentId and asks for page 1. Pulling to load
 * more raises page and asks again. Page 1 results replace the rows or show the no-data view, and
 * later pages are appended. The adapter is released in onDestroy to free its share SDK.
 */
package com.zalravan.mft.app.home.details.cartoon;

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
 * 漫画（相关内容）
 */
public class CartoonFragment extends BaseFragment {

    private String contentId;
    private CartoonAdapter adapter;
    @BindView(R.id.recycler_cartoon)
    RecyclerView mRecycler;
    @BindView(R.id.refresh_cartoon)
    PtrClassicFrameLayout mRefresh;

    /**
     * This is the page to request. initView resets it to 1 and each load-more raises it first, so
     * the second pull asks for page 3.
     */
    private int page = 1;

    private void requestData() {
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            showNetError();
            return;
        }

        // Asks for up to six items of this page for contentId. The callback uses adapter, so
        // initView must have run first.
        ApiRequests.getRelatedContent(page, contentId, 6).subscribe(response -> {
            // mRefresh is null once the binding is cleared, so a response that arrives after the
            // view is gone skips it.
            if (mRefresh != null) {
                mRefresh.refreshComplete();
            }
            List<DetailsModel.RelatedContentItem> data = response.getData();
            if (page == 1) {
                if (data.size() == 0) {
                    showNoData();
                } else {
                    if (data.size() == 0) {
                        mRefresh.loadMoreComplete();
                    }
                    adapter.replaceItems(data);
                }
            } else {
                // An empty later page ends the load-more state, and appendItems then ignores the
                // empty list.
                if (data.size() == 0) {
                    if (mRefresh != null) {
                        mRefresh.loadMoreComplete();
                    }
                }
                adapter.appendItems(data);
            }
        }, throwable -> {
            if (mRefresh != null) {
                mRefresh.refreshComplete();
            }
        });
    }

    @Override
    protected void initListener() {
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                page++;
                requestData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });
    }

    @Override
    protected void initData() {
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            showNetError();
            return;
        }
        // This is read only when online; offline, contentId stays null and no request is made.
        contentId = getArguments().getString("contentId");
        requestData();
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
        page = 1;
        mRefresh.setLastUpdateTimeRelateObject(getContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CartoonAdapter(getContext(), null, shareHelper);
        mRecycler.setAdapter(adapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cartoon;
    }
}
