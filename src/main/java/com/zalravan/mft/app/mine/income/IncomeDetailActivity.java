/*
 * Lists the income entries for one selected month in pages, with pull to refresh, load more and a
 * month picker. pageIndex and selectedMonth are the shared request state. Refreshing or picking a
 * month resets the page to 1 and replaces the list. Loading more advances the page and appends,
 * and a failed later page steps pageIndex back. The month starts as the current one.
 */
package com.zalravan.mft.app.mine.income;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.toolbar.ToolbarHelper;


import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * @Description:收益流水页
 */
public class IncomeDetailActivity extends BaseActivity {
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.iv_pick)
    ImageView ivPick;
    @BindView(R.id.tv_pick)
    TextView tvPick;
    @BindView(R.id.ll_pick)
    LinearLayout llPick;
    @BindView(R.id.mRefresh)
    PtrClassicFrameLayout mRefresh;
    private IncomeDetailAdapter adapter;
    /**
     * One-based page number; it stays at least 1 because only pages above 1 are stepped back on
     * failure.
     */
    private int pageIndex = 1;
    /**
     * The month in yyyy-MM form sent with each request; only the picker changes it.
     */
    private String selectedMonth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this,
                getString(R.string.income_detail),
                false, null);
        mRefresh.setLastUpdateTimeRelateObject(getAppContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getAppContext()));
        adapter = new IncomeDetailAdapter(getAppContext(), null);
        mRecycler.setAdapter(adapter);
        selectedMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
    }

    @Override
    protected void loadData() {
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request and undone on failure. For example, if
                // page 3 fails, pageIndex returns to 2, so the next load more asks for 3 again.
                pageIndex++;
                loadDetails();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                loadDetails();
            }
        });
        RxView.clicks(ivPick).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> showDatePicker());
    }

    @Override
    protected void onRetry() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            showNetError();
        } else {
            loadDetails();
        }
    }

    private void loadDetails() {
        hideErrorLayout();
        ApiRequests.getIncomeList(PrefsStore.getUser().getUserAccount(), selectedMonth, pageIndex, AppConstants.defaultPageSize)
                .subscribe(response -> {
                    // mRefresh is checked because unbind sets it to null, and a response can
                    // arrive after that.
                    if (mRefresh != null)
                        mRefresh.refreshComplete();
                    List<IncomeDetailResponse.IncomeDetailItem> data = response.getData();
                    Log.e("111", "getData: "+data.toString());
                    // Page 1 replaces the list: no items shows the empty state, and fewer than 15
                    // items (say 9) calls loadMoreComplete. Later pages append, and they call
                    // loadMoreComplete when they bring nothing.
                    if (pageIndex == 1) {
                        adapter.replaceItems(data);
                        if (data.size() == 0)
                            showNoData();
                        else if (data.size() < 15) {
                            mRefresh.loadMoreComplete();
                        }
                    } else {
                        if (data.size() == 0) {
                            mRefresh.loadMoreComplete();
                        }
                        adapter.appendItems(data);
                    }
                }, t -> {
                    // On failure the refresh indicator is still stopped and a network toast is
                    // shown.
                    if (pageIndex > 1)
                        pageIndex--;
                    if (mRefresh != null)
                        mRefresh.refreshComplete();
                    showToast(getString(R.string.net_work_err_toast));
                });
    }

    private void showDatePicker() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January; the range starts on the first day of
        // that year.
        startDate.set(2018, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Today's year, month and day become both the end of the range and the initial selection.
        // Only the year and month columns are enabled, matching the yyyy-MM value the handler
        // builds.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));
        //时间选择器
        new TimePickerBuilder(this, (date, v) -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
            tvPick.setText(format.format(date));
            // A picked month restarts paging from page 1, so its first page replaces the old list.
            selectedMonth = format.format(date);
            pageIndex = 1;
            loadDetails();
        }).setType(new boolean[]{true, true, false, false, false, false}).setRangDate(startDate, endDate).setDate(endDate).isDialog(false).build().show();
    }
}
