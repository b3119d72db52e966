/*
 * Screen that lists hot news in a pull-to-refresh RecyclerView, paged by a 1-based counter.
 * initData sets up the adapter and shows the loading state, and loadData installs the refresh
 * handler. Pulling down resets the counter to 1 and pulling up increments it, and both then call
 * onRetry. onRetry reads the stored AdCode, requests one page, and either replaces the adapter
 * items for page 1 or appends them for later pages.
 */
package com.zalravan.mft.app.home.newshot;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.adapter.NewsHotAdapter;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.model.NewsHotInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:法治热点页
 */
public class NewsHotActivity extends BaseActivity {
    private final String TAG = NewsHotActivity.class.getSimpleName();
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    @BindView(R.id.ptr_classic)
    PtrClassicFrameLayout mRefresh;
    /**
     * Page most recently requested. Both refresh callbacks and onRetry share it, and a later page
     * that gets a non-200 response is rolled back by one.
     */
    private int page = 1;
    private NewsHotAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Starts as the empty list handed to the adapter. Each successful response reassigns it to
     * that page's data, so afterwards it holds only the latest page.
     */
    private List<NewsHotInfo.DataBean> newsList = new ArrayList<>();

    @Override
    protected void loadData() {
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {//上拉加载执行的函数
                // The counter must change before onRetry runs, because onRetry reads the field to
                // choose the page to request.
                page++;
                onRetry();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {//下拉刷新执行的函数
                page = 1;
                onRetry();
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onRetry() {
        String adCode;
        // An empty stored AdCode is treated as having no location.
        if (!PrefsStore.getStringValue("AdCode").equals("")) {
            adCode = PrefsStore.getStringValue("AdCode");
        } else {
            Log.e(TAG, ": 定位失败，展示全国数据");
            // Fallback code used when no location is stored; the log line says nationwide data is
            // shown instead.
            adCode = "000000";
        }
        // Passes null as the last argument. The returned subscription is not kept, which is why
        // CheckResult is suppressed.
        ApiRequests.getHotNews(page, AppConstants.defaultPageSize,adCode, null)
                .subscribe(newsHotInfo -> {
                    hideLoading();
                    if (newsHotInfo.getCode() == 200) {
                        newsList = newsHotInfo.getData();
                        if (mRefresh != null) {
                            mRefresh.refreshComplete();
                        }
                        // On page 1, an empty result shows the no-data state and anything else
                        // replaces the adapter contents. For example, page 3 returning 0 items
                        // calls loadMoreComplete and then appends nothing.
                        if (page == 1) {
                            if (newsList.size() == 0) {
                                showNoData();
                            } else {
                                if (newsList.size() == 0) {
                                    mRefresh.loadMoreComplete();
                                }
                                adapter.replaceItems(newsList);
                            }
                        } else {
                            if (newsList.size() == 0) {
                                mRefresh.loadMoreComplete();
                            }
                            adapter.addItems(newsList);
                        }
                    } else {
                        // Any code other than 200 shows the server message, stops the refresh
                        // indicator and steps a failed later page back.
                        if (mRefresh != null) {
                            mRefresh.refreshComplete();
                        }
                        if (page > 1) {
                            page--;
                        }
                        showToast(newsHotInfo.getMsg());
                    }
                },
                        throwable -> {
                            hideLoading();
                            if (mRefresh != null) {
                                mRefresh.refreshComplete();
                            }
                            // page is kept: the error layout's retry asks for the failed page again.
                            showError(throwable);
                        }
                );
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, "法治热点", false, null);
        layoutManager = new LinearLayoutManager(getAppContext());
        mRefresh.setLastUpdateTimeRelateObject(getAppContext());
        adapter = new NewsHotAdapter(this, newsList);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(adapter);
        // The loading state stays up until one of onRetry's callbacks calls hideLoading.
        showLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_hot;
    }
}
