/*
 * Shows the user's browse history as a paged pull-to-refresh list inside MyDynamicActivity.
 * initView creates the adapter over browseList. It must run before any load, because
 * loadBrowseList uses the activity and adapter it assigns. Pulling down resets page to 1 and
 * pulling up increments it; both then call loadBrowseList, which requests that page and either
 * replaces the list for page 1 or appends to it for later pages. Codes 502 and 301 open a login
 * dialog, other codes show the server message, and a failed request shows the empty view.
 */
package com.zalravan.mft.app.mine.dynamic;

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
import com.zalravan.mft.model.BroseInfo;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.dialog.DialogHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

public class BroseFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_classic)
    PtrClassicFrameLayout mRefresh;
    /**
     * Cast from getActivity in initView, so this fragment only works when hosted by
     * MyDynamicActivity.
     */
    MyDynamicActivity activity;
    private BroseAdapter adapter;
    private LinearLayoutManager layoutManager;

    private final String logTag = BroseFragment.class.getSimpleName();

    //每页条数与当前页数
    public int pageSize = AppConstants.defaultPageSize;
    /**
     * Shared by both pull handlers, onResume and the response handler; for example, two load-mores
     * take it from 1 to 3, and a refresh sets it back to 1 before requesting.
     */
    public int page = 1;
    //浏览数据集合
    List<BroseInfo> browseList = new ArrayList<>();

    @Override
    protected void initListener() {
        // onLoadMoreBegin loads the next page and onRefreshBegin reloads from page 1; page changes before the request is
        // sent.
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                page++;
                loadBrowseList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                loadBrowseList();
            }
        });
    }

    @Override
    protected void initData() {
        activity.showLoading();
        loadBrowseList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a fragment that reports itself visible reloads on resume, restarting from page 1
        // behind the loading view.
        if (getUserVisibleHint()) {
            page = 1;
            initData();
        }
    }

    /**
     * 获取最近浏览网络请求
     */
    private void loadBrowseList() {
        User user = PrefsStore.getUser();

        // Sends the current page and pageSize together with the stored account and sid.
        ApiRequests.getBrowseHistory(user.getUserAccount(), user.getSid(), page, pageSize)
                .subscribe(
                        response -> {
                            // The loading view is dismissed first, whatever code comes back.
                            activity.dismissLoading();
                            if (response.getCode() == 200) {
                                List<BroseInfo> data = response.getData();

                                //加载成功
                                if (mRefresh != null) {
                                    // unbind sets mRefresh to null, so this check keeps a late
                                    // response from failing once the view is gone.
                                    mRefresh.refreshComplete();
                                }

                                // A first page replaces whatever was shown, so a refresh drops
                                // earlier pages; an empty first page shows the no-data message
                                // instead.
                                if (page == 1) {
                                    if (data.size() == 0) {
                                        showNoData(getString(R.string.brose_nodata));
                                    } else {
                                        if (data.size() == 0) {
                                            mRefresh.loadMoreComplete();
                                        }
                                        adapter.replaceItems(data);
                                    }
                                } else {
                                    // An empty later page ends the load-more state, and appending
                                    // nothing leaves the list as it was.
                                    if (data.size() == 0) {
                                        mRefresh.loadMoreComplete();
                                    }
                                    adapter.appendItems(data);
                                }
                            } else if (response.getCode() == 502 || response.getCode() == 301) {
                                if (mRefresh != null) {
                                    mRefresh.refreshComplete();
                                }
                                DialogHelper.showLoginRequiredDialog(getActivity(), response.getMsg(), getString(R.string.confirm), response.getCode());
                            } else {
                                if (mRefresh != null) {
                                    mRefresh.refreshComplete();
                                }
                                showMessage(response.getMsg());
                            }
                        }, throwable -> {
                    // On a request error both spinners are stopped, the view falls back to the
                    // no-data message, and the error text is logged.
                    activity.dismissLoading();
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    //加载失败
                    showNoData(getString(R.string.brose_nodata));
                    Log.e(logTag, "doGetBrowseList throwable: " + throwable.getMessage());
                }
                );

    }

    @Override
    protected void initView(View view) {
        activity = (MyDynamicActivity) getActivity();
        layoutManager = new LinearLayoutManager(getContext());//创建一个竖直列表
        mRefresh.setLastUpdateTimeRelateObject(getContext());
        adapter = new BroseAdapter(activity, browseList);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection;
    }
}
