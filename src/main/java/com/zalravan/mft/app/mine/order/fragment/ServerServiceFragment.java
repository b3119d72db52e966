package com.zalravan.mft.app.mine.order.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.mine.order.adapter2.ServerOrderAdapter;
import com.zalravan.mft.app.mine.order.detail.ServerDetailServerActivity;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.model.OrderInfo;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.dialog.DialogHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

/**
 * Lists orders fetched with status filter "3", 15 per page. After each successful load it calls
 * cleanUnread with the matching code 3.
 */
public class ServerServiceFragment extends BaseFragment {
    public int page = 1;

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;
    private ServerOrderAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_all;
    }

    /**
     * Sends updateOrderStatus with code 3 for the current user. The result and any failure are
     * only logged and never reach the UI.
     */
    @SuppressLint("CheckResult")
    private void cleanUnread() {
        User user = PrefsStore.getUser();
        ApiRequests.updateOrderStatus(user.getUserAccount(), user.getSid(), user.getUserType(), 3)
                .subscribe(apiResult -> {
                    Log.e("MFT", "cleanUnread >>>> code: " + apiResult.getCode() + ", msg: " + apiResult.getMsg());
                }, throwable -> {
                    Log.e("MFT", "clean unread failed");
                });
    }

    @Override
    protected void initView(View view) {
        page = 1;
        mRefresh.setLastUpdateTimeRelateObject(getContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ServerOrderAdapter(getContext(), null);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is raised before the request. A reply with an error code rolls it back;
                // a failed request keeps it, so the error view's retry asks for that page.
                page++;
                loadOrders();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                loadOrders();
            }
        });
        // The clicked order is passed to the detail screen under the key "info".
        adapter.setOnItemClickListener((position, view) -> {
            Intent intent = new Intent(getContext(), ServerDetailServerActivity.class);
            intent.putExtra("info", adapter.getItem(position));
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        loadOrders();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible tab reloads on resume, and it restarts from page 1.
        if (this.getUserVisibleHint()) {
            page = 1;
            loadOrders();
        }
    }

    @SuppressLint("CheckResult")
    public void loadOrders() {
        // Offline: the refresh view is finished, the network error view is shown, and nothing is
        // requested.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            if (mRefresh != null) {
                mRefresh.refreshComplete();
            }
            showNetError();
            return;
        }
        User user = PrefsStore.getUser();
        // The page size of 15 here must match the "< 15" end-of-list check below.
        ApiRequests.getOrderList(user.getUserAccount(),
                PrefsStore.getUser().getSid(),
                user.getUserType(),
                "3",
                page, 15)
                .subscribe((ApiResult<List<OrderInfo>> apiResult) -> {
                    // mRefresh is null once the bindings are cleared, and this callback can arrive
                    // later than that.
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    if (apiResult.getCode() != 200 && page > 1) page--;
                    if (apiResult.getCode() == 200) {
                        List<OrderInfo> orders = apiResult.getData();
                        // Page 1 replaces the list. An empty page 1 shows no-data, and fewer than
                        // 15 items stops further loading.
                        if (page == 1) {
                            adapter.replaceOrders(orders);
                            if (orders.size() == 0)
                                showNoData();
                            else if (orders.size() < 15 && mRefresh != null) {
                                mRefresh.loadMoreComplete();
                            }
                        } else {
                            // On later pages, only an empty reply marks the end. Any non-empty
                            // page is appended.
                            if (orders.size() == 0 && mRefresh != null) {
                                mRefresh.loadMoreComplete();
                            }
                            adapter.appendOrders(orders);
                        }
                        // Runs after every successful load, including empty ones, but not when an
                        // error code comes back.
                        cleanUnread();
                    } else if ((apiResult.getCode() == 502) ||
                            (apiResult.getCode() == 301)) {
                        // Codes 502 and 301 trigger the login-required dialog.
                        DialogHelper.showLoginRequiredDialog(getActivity(), apiResult.getMsg(), getString(R.string.confirm), apiResult.getCode());
                    } else {
                        showToast(apiResult.getMsg());
                    }
                }, throwable -> {
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    showError(throwable);
                });
    }
}
