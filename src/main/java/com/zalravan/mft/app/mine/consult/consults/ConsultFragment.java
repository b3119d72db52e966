/*
 * Shows a paged list of consults fetched with getConsultList using type 1, inside the
 * pull-to-refresh layout of ConsultListActivity. initView creates the adapter, and initData makes
 * the first request, so the adapter exists before any response arrives. Pull-down and becoming
 * visible again reset pageNum to 1 and replace the list. Pull-up increments pageNum and appends
 * the new page. Every request casts the attached context to ConsultListActivity to show and
 * dismiss its loading dialog, so this fragment only works when hosted by that activity.
 */
package com.zalravan.mft.app.mine.consult.consults;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.model.ConsultInfo;
import com.zalravan.mft.util.NetworkUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

public class ConsultFragment extends BaseFragment{

    @BindView(R.id.recycler_consult)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_consult)
    PtrClassicFrameLayout mRefresh;

    /**
     * 1-based page sent to getConsultList; page 1 replaces the adapter's rows, any later page
     * appends to them.
     */
    private int pageNum = 1;
    /**
     * Host set in onAttach and cast to ConsultListActivity on each load, so a different host would
     * throw ClassCastException.
     */
    private Context context;
    private ConsultListAdapter consultAdapter;

    @SuppressLint("CheckResult")
    private void loadConsults() {
        // Without a network connection the no-network state is shown and no request or loading
        // dialog is started; pageNum keeps whatever value the caller set.
        if(!NetworkUtils.isConnected(MyApplication.getInstance())){
            showNoNetwork();
            return;
        }
        ((ConsultListActivity)context).showLoading();

        ApiRequests
                .getConsultList(pageNum, 1, AppConstants.defaultPageSize)
                .subscribe(result -> {
                    ((ConsultListActivity)context).dismissLoading();
                    // The bindings' unbind sets mRefresh to null, so a response arriving after
                    // that must not touch it.
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    List<ConsultInfo.DataBean> consultInfos = result.getData();
                    // Page 1 replaces the whole list, e.g. a pull-down returning 5 items while 20
                    // are shown leaves 5 rows.
                    if (pageNum == 1) {
                        // An empty first page shows the empty state and leaves the adapter's rows
                        // as they were.
                        if (consultInfos.size() == 0) {
                           showEmpty();
                        }else {
                            if (consultInfos.size() == 0) {
                                mRefresh.loadMoreComplete();
                            }
                            consultAdapter.replaceData(consultInfos);
                        }

                    }else {
                        // An empty later page calls loadMoreComplete() on the refresh layout, then appends
                        // nothing.
                        if (consultInfos.size() == 0 && mRefresh != null) {
                            mRefresh.loadMoreComplete();
                        }
                        // Later pages append, e.g. page 2 with 10 items after a first page of 10
                        // gives 20 rows.
                        consultAdapter.addData(consultInfos);
                    }

                }, throwable -> {
                    ((ConsultListActivity)context).dismissLoading();
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    // On failure the user gets a toast and the error layout; pageNum is not
                    // changed back.
                    showToast(getString(R.string.net_work_err_toast));
                    showUnknownErrorLayout();
                });

    }


    @Override
    protected void initListener() {
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            // load the next page
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // Incremented before the request so loadConsults asks for the next page.
                pageNum ++;
                loadConsults();
            }

            // reload from the first page
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                pageNum = 1;
                loadConsults();
            }
        });
    }

    @Override
    protected void initData() {
        loadConsults();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 1 only when the fragment becomes visible, not when it is hidden.
        if (!hidden) {
            pageNum = 1;
            loadConsults();
        }
    }

    @Override
    protected void initView(View view) {
        mRefresh.setLastUpdateTimeRelateObject(getContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with null data and is filled only through replaceData and addData in
        // loadConsults.
        consultAdapter = new ConsultListAdapter(getContext(), null);
        mRecycler.setAdapter(consultAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_consult_free;
    }
}
