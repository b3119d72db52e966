/*
 * Shows a recently viewed list in a pull-to-refresh RecyclerView and opens a question detail
 * screen when a row is tapped. initData sets up the toolbar and the adapter, and loadData attaches
 * the row click listener and the refresh handler. Every fetch then goes through loadHistory, which
 * reads the shared page field to decide whether the response replaces the rows or is appended to
 * them. Pulling down resets page to 1, while pulling up raises it to 2 at most.
 */
package com.zalravan.mft.app.mine.viewd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.details.QuestionDetailActivity;
import com.zalravan.mft.app.mine.download.DownloadResult;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.toolbar.ToolbarHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class ViewedActivity extends BaseActivity {

    @BindView(R.id.recycler_viewed)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_viewed)
    PtrClassicFrameLayout mRefresh;

    private ViewedAdapter adapter;

    /**
     * Page number sent with each request; onRefreshBegin sets it to 1 and onLoadMoreBegin raises
     * it, never past 2.
     */
    private int page = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_viewed;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, getString(R.string.recent_view), false, null);

        // Lets the refresh header keep its last-update time keyed to the application context.
        mRefresh.setLastUpdateTimeRelateObject(getAppContext());

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; rows arrive only through replaceItems or addItems after a fetch.
        adapter = new ViewedAdapter(this, null);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        adapter.setOnItemClickListener((integer, view) -> {
            DownloadResult.DownloadItem data = adapter.getItem(integer);
            // relationId is passed as text, so 42 becomes "42".
            QuestionDetailActivity.start(getActivity(),data.getTitle(),String.valueOf(data.getRelationId()));

        });
        mRefresh.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // At most two pages are loaded
                if (page >= 2) {
                    // Keeps page at 2 and closes both the refresh and load-more indicators, so the
                    // pull-up gesture ends without a request.
                    page = 2;
                    mRefresh.refreshComplete();
                    mRefresh.loadMoreComplete();
                } else {
                    page++;
                    loadHistory();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                loadHistory();
            }
        });
    }

    @Override
    protected void onRetry() {
        if (!NetworkUtils.isNetworkConnected(MyApplication.getInstance())) {
            showNetError();
            return;
        }
        loadHistory();
    }

    private void loadHistory() {
        if (!NetworkUtils.isNetworkConnected(MyApplication.getInstance())) {
            showNetError();
            return;
        }
        // The callbacks can run after unbind has set mRefresh to null, which is why the indicator
        // calls are guarded.
        ApiRequests.getDownloadList(1, page).subscribe(l_ -> {
            if (mRefresh != null) {
                mRefresh.refreshComplete();
            }
            List<DownloadResult.DownloadItem> data = l_.getData();
            // Page 1 replaces the rows, so pulling down after page 2 drops the appended rows. An
            // empty page 1 shows the no-data state and leaves the adapter as it was.
            if (page == 1) {
                if (data.size() == 0) {
                    showNoData();
                } else {
                    if (data.size() == 0)
                        mRefresh.loadMoreComplete();
                    adapter.replaceItems(data);
                }
            } else {
                // Later pages are appended, and an empty one ends the load-more gesture.
                if (data.size() == 0)
                    mRefresh.loadMoreComplete();
                adapter.addItems(data);
            }
        }, e -> {
            if (mRefresh != null)
                mRefresh.refreshComplete();
            // A failed request only stops the refresh indicator and shows a toast; page keeps the
            // value it had before the call.
            showToast(getString(R.string.net_work_err_toast));
        });
    }

    /**
     * Starts this screen with the given name under the "name" extra.
     */
    public static void start(Activity activity, String name) {
        Intent intent = new Intent(activity, ViewedActivity.class);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }
}
