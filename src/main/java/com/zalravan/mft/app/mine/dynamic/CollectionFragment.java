/*
 * Shows the user's collected entries, paged, in a pull-to-refresh list on the first tab of
 * MyDynamicActivity. initView builds the adapter over dataList along with the layout manager.
 * initListener wires pull-down to reload page 1 and pull-up to fetch the next page. initData, and
 * onResume when visible, show the loading view and call loadCollection. Code 200 replaces the list
 * on page 1 and appends on later pages; 502 and 301 ask the user to log in; any other code shows
 * the server message; a failed request shows the no-data view.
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

public class CollectionFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_classic)
    PtrClassicFrameLayout mRefresh;
    /**
     * Must be a MyDynamicActivity: initView casts getActivity, and loadCollection calls its
     * loading methods.
     */
    MyDynamicActivity activity;
    private AroundSthAdapter adapter;
    private LinearLayoutManager layoutManager;

    private final String logTag = CollectionFragment.class.getSimpleName();

    //每页条数与当前页数
    public int pageSize = AppConstants.defaultPageSize;
    /**
     * Request page number; it starts at 1 and is reset to 1 by a refresh and by a visible resume.
     */
    public int page = 1;
    //收藏数据集合
    List<AroundSthListInfo.DataBean> dataList = new ArrayList<>();

    @Override
    protected void initListener() {
        // onLoadMoreBegin loads the next page and onRefreshBegin reloads from page 1, the same paging rules as
        // BroseFragment.
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                page++;
                loadCollection();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                loadCollection();
            }
        });
    }

    @Override
    protected void initData() {
        activity.showLoading();
        loadCollection();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden pages skip the reload, so resuming the activity reloads only the fragment the
        // user can see.
        if (getUserVisibleHint()) {
            page = 1;
            initData();
        }
    }

    /**
     * 获取我的收藏网络请求
     */
    @SuppressLint("CheckResult")
    private void loadCollection() {
        User user = PrefsStore.getUser();

        // Sends the same account, sid, page and pageSize as the browse request, plus a trailing 1
        // that is passed unchanged on every call.
        ApiRequests.getNearbyList(user.getUserAccount(), user.getSid(), page, pageSize, 1)
                .subscribe(
                        aroundSthListInfo -> {
                            // Hides the loading view before any code is examined, so it closes on
                            // success and on a server-reported failure alike.
                            activity.dismissLoading();
                            if (aroundSthListInfo.getCode() == 200) {
                                List<AroundSthListInfo.DataBean> data = aroundSthListInfo.getData();

                                //加载成功
                                if (mRefresh != null) {
                                    // Guarded because unbind leaves mRefresh null when the view is
                                    // gone.
                                    mRefresh.refreshComplete();
                                }

                                // Page 1 replaces the adapter contents; an empty page 1 shows the
                                // no-data text.
                                if (page == 1) {
                                    if (data.size() == 0) {
                                        showNoData(getString(R.string.collect_nodata));
                                    } else {
                                        if (data.size() == 0) {
                                            mRefresh.loadMoreComplete();
                                        }
                                        adapter.replaceItems(data);
                                    }
                                } else {
                                    // No more entries came for this page, so the pull-up state is
                                    // ended.
                                    if (data.size() == 0) {
                                        mRefresh.loadMoreComplete();
                                    }
                                    adapter.appendItems(data);
                                }
                            } else if (aroundSthListInfo.getCode() == 502 || aroundSthListInfo.getCode() == 301) {
                                // Codes 502 and 301 lead to the login dialog, which also receives
                                // the code.
                                if (mRefresh != null) {
                                    mRefresh.refreshComplete();
                                }
                                DialogHelper.showLoginRequiredDialog(getActivity(), aroundSthListInfo.getMsg(), getString(R.string.confirm), aroundSthListInfo.getCode());
                            } else {
                                if (mRefresh != null) {
                                    mRefresh.refreshComplete();
                                }
                                showMessage(aroundSthListInfo.getMsg());
                            }

                        }, throwable -> {
                    //加载失败
                    activity.dismissLoading();
                    // On error both the loading view and the refresh state are ended, so neither
                    // spinner stays up.
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    showNoData(getString(R.string.collect_nodata));
                    Log.e(logTag, "showAroundListView throwable: " + throwable.getMessage());
                });
    }

    @Override
    protected void initView(View view) {
        activity = (MyDynamicActivity) getActivity();
        layoutManager = new LinearLayoutManager(getContext());//创建一个竖直列表
        mRefresh.setLastUpdateTimeRelateObject(getContext());
        adapter = new AroundSthAdapter(activity, dataList);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection;
    }
}
