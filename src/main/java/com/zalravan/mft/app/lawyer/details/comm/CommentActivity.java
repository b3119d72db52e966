/*
 * Shows one lawyer's comments in a paged list with pull-to-refresh and load-more. initData reads
 * the lawyer account from the intent extra "lawyerAccount" and wires an empty
 * CommentRecyclerAdapter to the recycler, and loadData installs the pull handler. Every fetch goes
 * through loadComments, which requests the current page and appends its rows to the adapter, so
 * the page counter and the adapter's contents together decide what is shown.
 */
package com.zalravan.mft.app.lawyer.details.comm;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.model.CommentInfo;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.toolbar.ToolbarHelper;


import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

/**
 * 律师点评
 */
public class CommentActivity extends BaseActivity {

    /**
     * One-based page number sent with each request; load-more raises it and refresh puts it back
     * to 1.
     */
    private int page = 1;
    private String lawyerAccount;


    @BindView(R.id.ptr_classic)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    CommentRecyclerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, getString(R.string.more_comm), false, null);
        lawyerAccount = getIntent().getStringExtra("lawyerAccount");
        // Passing null makes the adapter start with its own empty list, which later pages are
        // appended to.
        adapter = new CommentRecyclerAdapter(getActivity(), null);
        page = 1;
        mRefresh.setLastUpdateTimeRelateObject(getAppContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The first page is requested by onRetry when the screen opens; later pages and reloads
        // go through the pull handler callbacks.
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            // load the next page
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The counter is raised before the request, so from page 1 a pull-up asks for page
                // 2.
                page++;
                loadComments();
            }

            // reload from the first page
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The old rows are cleared before page 1 is fetched again, so no rows from earlier
                // pages stay above the fresh ones.
                adapter.clearComments();
                page = 1;
                loadComments();
            }
        });
    }

    @Override
    protected void onRetry() {
        // With no connection the network error is shown and no request is made.
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            showNetError();
        } else {
            loadComments();
        }
    }

    private void loadComments() {
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            showNetError();
            return;
        }
        // Asks for AppConstants.defaultPageSize comments of this page and account; the success
        // handler ends the refresh indicator first, whatever code comes back.
        ApiRequests.getCommentList(page, AppConstants.defaultPageSize, lawyerAccount).subscribe(listApiResult -> {
            if (mRefresh != null) {
                mRefresh.refreshComplete();
            }
            // Rows are appended only for code 200; any other code leaves the list as it is.
            if (listApiResult.getCode() == 200) {
                List<CommentInfo> data = listApiResult.getData();
                // An empty page calls loadMoreComplete() on the layout, which marks the end of the data; data
                // must not be null here.
                if (data.size() == 0 && mRefresh != null) {
                    mRefresh.loadMoreComplete();
                }
                adapter.addComments(data);
            }
        }, throwable -> {
            // A failed request leaves the adapter's rows untouched and calls showErrorLayout with
            // 2.
            showErrorLayout(2);
        });
    }
}
