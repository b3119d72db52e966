/*
 * Paged list of consultations with pull-to-refresh and load-more that keeps only items whose
 * status is 0. pageNum is shared between the refresh handler and loadReplies: a refresh resets it
 * to 1, a load-more raises it by one, and loadReplies requests that page. Page 1 replaces the
 * adapter's rows, while later pages are appended.
 */
package com.zalravan.mft.app.lawyer.lovereply.list;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.model.ConsultInfo;
import com.zalravan.mft.util.NetworkUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

public class LoveReplyActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_classic)
    PtrClassicFrameLayout mRefresh;
    /**
     * 1-based page number used by the next request.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_love_reply;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, getString(R.string.love_reply), false, null);
        // A null list makes the adapter start with an empty list of its own.
        adapter = new LoveReplyListAdapter(getActivity(), null);
        pageNum = 1;
        mRefresh.setLastUpdateTimeRelateObject(getAppContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mRecycler.setAdapter(adapter);
    }

    LoveReplyListAdapter adapter;

    @Override
    protected void loadData() {
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Raised before the request so loadReplies asks for the following page, for
                // example page 2 after page 1.
                pageNum++;
                loadReplies();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNum = 1;
                loadReplies();
            }
        });
    }

    @Override
    protected void onRetry() {
        // With no network, shows the network error layout and skips the request.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            showNetError();
            return;
        }
        showLoading();
        loadReplies();
    }

    private void loadReplies() {
        ApiRequests.getConsultList(pageNum, 3, AppConstants.defaultPageSize).subscribe(response -> {
            hideLoading();
            if (mRefresh != null) {
                mRefresh.refreshComplete();
            }
            List<ConsultInfo.DataBean> newList = response.getData();
            List<ConsultInfo.DataBean> addList = new ArrayList<>();
            // Filtering happens after paging: if a page comes back with 10 items and 4 have status
            // 0, only those 4 are shown, so a page can hold fewer rows than the page size.
            for (ConsultInfo.DataBean newItem : newList) {
                if(newItem.getStatus() ==0){
                    addList.add(newItem);
                }
            }
            // An empty filtered first page shows the no-data layout. Because setItems ignores
            // empty lists, rows from an earlier load are not cleared here.
            if (pageNum == 1) {
                if ( addList.size() == 0) {
                    showNoData();
                } else {
                    if(addList.size()==0){
                        mRefresh.loadMoreComplete();
                    }
                    adapter.setItems(addList);
                }
            } else {
                // Past page 1, an empty filtered page calls loadMoreComplete() on the refresh layout and appends
                // nothing.
                if ( addList.size() == 0) {
                    mRefresh.loadMoreComplete();
                }
                adapter.appendItems(addList);
            }
        }, throwable -> {
            hideLoading();
            // refreshComplete runs on both success and failure so the pull indicator stops either
            // way.
            if (mRefresh != null) {
                mRefresh.refreshComplete();
            }
            showErrorLayout(2);
        });
    }
}
