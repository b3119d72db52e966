/*
 * Shows a paged, pull-to-refresh list of posts fetched through getNearbyList for the stored user
 * and displayed by AroundSthAdapter. initView builds the adapter over dataList, initListener maps
 * a pull-down to page 1 and a pull-up to the next page, and loadData fetches one page and then
 * replaces or appends rows. onResume restarts from page 1 with the loading indicator whenever the
 * fragment is visible.
 */
package com.zalravan.mft.app.mine.dynamic;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.model.AroundSthListInfo;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.dialog.DialogHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞列表
 */

public class UpvoteFragment extends BaseFragment {
    private final String TAG = UpvoteFragment.class.getSimpleName();
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_classic)
    PtrClassicFrameLayout mRefresh;
    private LinearLayoutManager layoutManager;
    private AroundSthAdapter adapter;
    /**
     * The host activity is set in initView; the fragment must be attached to MyDynamicActivity, or
     * the cast there throws.
     */
    MyDynamicActivity activity;
    //pageSize
    public int pageSize = AppConstants.defaultPageSize;
    //page
    public int page = 1;
    /**
     * This is the same list instance the adapter holds, so it mirrors the rows on screen.
     */
    List<AroundSthListInfo.DataBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection;
    }

    @SuppressLint("CheckResult")
    private void loadData() {
        // The account and sid come from the stored user, so this needs a logged-in user; activity
        // and adapter must already be set by initView.
        User user = PrefsStore.getUser();
        ApiRequests.getNearbyList(user.getUserAccount(), user.getSid(), page, pageSize, 0).subscribe(response -> {
            activity.hideLoading();
            if (response.getCode() == 200) {
                List<AroundSthListInfo.DataBean> newsList = response.getData();
                if (mRefresh != null) {
                    mRefresh.refreshComplete();
                }
                // On page 1, an empty result shows the no-data text and leaves the rows as they
                // were; a non-empty result replaces all rows.
                if (page == 1) {
                    if (newsList.size() == 0) {
                        showErrorText(getString(R.string.upvote_nodata));
                    } else {
                        hideErrorLayout();
                        if (newsList.size() == 0) {
                            mRefresh.loadMoreComplete();
                        }
                        adapter.replaceItems(newsList);
                    }
                } else {
                    // On later pages, an empty result ends load-more for the pull handler;
                    // appendItems ignores empty lists.
                    if (newsList.size() == 0) {
                        mRefresh.loadMoreComplete();
                    }
                    adapter.appendItems(newsList);
                }

            } else if (response.getCode() == 502 || response.getCode() == 301) {
                // Response codes 502 and 301 open the login-required dialog with the server's
                // message; any other non-200 code shows only a toast.
                DialogHelper.showLoginRequiredDialog(getActivity(), response.getMsg(), getString(R.string.confirm), response.getCode());
            } else {
                showToast(response.getMsg());
            }
        },throwable -> {
            // A request error hides the loading indicator and shows the no-data text, whatever
            // page was requested.
            activity.hideLoading();
            showErrorText(getString(R.string.upvote_nodata));
            Log.e(TAG, "showAroundListView throwable: " + throwable.getMessage());
        });
    }

    @Override
    protected void initListener() {
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request, so loadData fetches the next slice.
                page++;
                loadData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        activity.showLoading();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads from page 1 only while the fragment is visible to the user.
        if (getUserVisibleHint()) {
            page = 1;
            initData();
        }
    }

    @Override
    protected void initView(View view) {
        activity = (MyDynamicActivity) getActivity();
        layoutManager = new LinearLayoutManager(getContext());
        mRefresh.setLastUpdateTimeRelateObject(getContext());
        adapter = new AroundSthAdapter(activity, dataList);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(adapter);
    }
}
