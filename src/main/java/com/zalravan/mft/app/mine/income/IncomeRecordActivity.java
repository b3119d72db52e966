/*
 * Shows the user's income records as a paged list with pull-to-refresh and pull-up loading.
 * loadData installs the pull handlers, which set the shared page counter and then call
 * loadRecords. The response handler replaces the list on page 1 and appends on later pages. The
 * error handler steps page back so the next pull-up asks for the same page again. onRetry requests
 * the current page again when the network is available and otherwise shows the network error view.
 */
package com.zalravan.mft.app.mine.income;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;

import io.reactivex.functions.Consumer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

public class IncomeRecordActivity extends BaseActivity{
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    PtrClassicFrameLayout mRefresh;

    private IncomeRecordAdapter adapter;

    /**
     * 1-based page number shared by both pull handlers and both request handlers; loadRecords
     * always asks for this page.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_record;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, getString(R.string.income_record), false, null);
        mRefresh.setLastUpdateTimeRelateObject(getAppContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list that loadRecords fills later.
        adapter = new IncomeRecordAdapter(this, null);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Only installs the handlers; loadRecords runs when a pull gesture or onRetry calls it.
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            // pull down: reload from the first page
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                loadRecords();
            }

            // pull up: load the next page
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // page is bumped before the request and rolled back when the request fails.
                page++;
                loadRecords();
            }
        });
    }

    /**
     * Requests the current page of the user's records with the default page size, using the
     * account stored in PrefsStore.
     */
    private void loadRecords(){
        // success and error handlers for the income records request
        ApiRequests.getIncomeItems(
                PrefsStore.getUser().getUserAccount(), page, AppConstants.defaultPageSize)
                .subscribe(new Consumer<ApiResult<List<IncomeRecordResponse.IncomeRecordItem>>>() {
            @Override
            public void accept(ApiResult<List<IncomeRecordResponse.IncomeRecordItem>> response) {
                // mRefresh is set to null when the view binding is cleared, so a reply arriving
                // after that must not touch it.
                if (mRefresh != null) {
                    mRefresh.refreshComplete();
                }
                List<IncomeRecordResponse.IncomeRecordItem> records = response.getData();
                Log.e("111", "getData: " + records.toString());
                // Page 1 means a refresh: an empty result shows the no-data view, otherwise the
                // whole list is replaced.
                if (page == 1) {
                    if (records.size() == 0) {
                        showNoData();
                    } else {
                        if (records.size() == 0) {
                            mRefresh.loadMoreComplete();
                        }
                        adapter.replaceItems(records);
                    }
                } else {
                    // On later pages an empty result ends loading more through loadMoreComplete,
                    // and appendItems then ignores the empty list. For example, if page 3 returns
                    // nothing, the list keeps pages 1 and 2.
                    if (records.size() == 0) {
                        mRefresh.loadMoreComplete();
                    }
                    adapter.appendItems(records);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (mRefresh != null) {
                    mRefresh.refreshComplete();
                }
                // Page 1 is never decremented, so page stays at least 1. For example, a failed
                // load of page 3 sets page back to 2, and the next pull-up asks for page 3 again.
                if (page > 1) {
                    page--;
                }
                IncomeRecordActivity.this.showToast(getString(R.string.net_work_err_toast));
            }
        });
    }

    @Override
    protected void onRetry() {
        // With no network the error view is shown and no request is made; otherwise the page
        // currently held in page is requested again.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            showNetError();
        } else {
            loadRecords();
        }
    }
}
