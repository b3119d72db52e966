/*
 * Lists the lawyers the user follows in a pull-to-refresh RecyclerView backed by
 * AttentionListAdapter, fetched with the stored user's account and session id. loadLawyers runs on
 * every onResume, on retry, on pull-to-refresh and on load-more. Load-more does not request a
 * later page. It grows pageSize by the default size and fetches again from page 1, and setLawyers
 * replaces the shown rows with the larger result.
 */
package com.zalravan.mft.app.mine.attention;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.model.LawyerInfo;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 我关注的->全部律师
 */
public class MyAttentionListActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.error_net)
    TextView errorNet;


    AttentionListAdapter adapter;
    private List<LawyerInfo> lawyers;
    private int pageSize = AppConstants.defaultPageSize;
    /**
     * This field stays 1 in this class, so every request asks for the first page and the empty
     * check in loadLawyers applies to any empty result.
     */
    private int pageNum = 1;


    public void loadLawyers() {
        if (!NetworkUtils.isNetworkConnected(MyApplication.getInstance())) {
            // A pull-to-refresh with no network shows the inline errorNet text and ends the
            // refresh; otherwise the full network-error page is shown.
            if (mRefresh.isRefreshing()) {
                errorNet.setVisibility(View.VISIBLE);
                if (mRefresh != null) {
                    mRefresh.refreshComplete();
                }
            } else {
                showNetError();
            }
            return;
        }
        User user = PrefsStore.getUser();
        ApiRequests.getLawyerList(user.getUserAccount(), user.getSid(), pageNum, pageSize).subscribe(mResult -> {
            // hideLoading pairs with the showLoading in onRetry, and the inline error text is
            // hidden once any reply arrives.
            hideLoading();
            errorNet.setVisibility(View.GONE);
            if (mRefresh != null) {
                mRefresh.refreshComplete();
            }
            if (mResult.getCode() == 200) {
                lawyers = mResult.getData();
                if (pageNum == 1 && lawyers.size() == 0) {
                    showErrorLayout(7);
                } else {
                    // If the larger request returns no more rows than are already shown, load-more
                    // is marked complete. Example: 10 rows shown, pageSize raised, and a reply of
                    // 10 rows ends load-more.
                    if (lawyers.size() == adapter.getItemCount()) {
                        mRefresh.loadMoreComplete();
                    }
                    adapter.setLawyers(lawyers);
                }
            }
        }, error -> {
            if (mRefresh != null) {
                mRefresh.refreshComplete();
            }
            // Errors end the refresh and are passed to showError.
            showError(error);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadLawyers();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_attention_list;
    }

    @Override
    protected void loadData() {
        mRefresh.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Example: with a default page size D, two load-mores make pageSize 3D, so one
                // request returns up to 3D rows.
                pageSize += AppConstants.defaultPageSize;
                loadLawyers();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageSize = AppConstants.defaultPageSize;
                loadLawyers();
            }
        });
    }

    @Override
    protected void onRetry() {
        showLoading();
        loadLawyers();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(MyAttentionListActivity.this, getString(R.string.mine_attention), false, null);
        mRefresh.setLastUpdateTimeRelateObject(getAppContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getAppContext()));
        adapter = new AttentionListAdapter(getAppContext(), null);
        mRecycler.setAdapter(adapter);
    }
}
