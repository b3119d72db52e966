/*
 * Lists orders requested with status argument "5" in a pull-to-refresh list, 15 per page, and
 * opens ServerDetailCloseActivity for a tapped row. The refresh handler sets pageIndex, loadOrders
 * requests that page, and the reply either replaces the adapter's rows (page 1) or appends to
 * them, stepping pageIndex back when the server returns an error code. initView must run before
 * initListener, which attaches a listener to the adapter that initView creates.
 */
package com.zalravan.mft.app.mine.order.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.mine.order.adapter2.CloseOrderAdapter;
import com.zalravan.mft.app.mine.order.detail.ServerDetailCloseActivity;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.model.OrderInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

// 已关闭
public class ServerCloseFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;

    /**
     * 1-based page number written by the refresh handler and read by loadOrders, both when it
     * sends the request and when the reply arrives.
     */
    public int pageIndex = 1;

    private CloseOrderAdapter adapter;

    @Override
    protected void initView(View view) {
        // Resets paging each time the view is built.
        pageIndex = 1;
        mRefresh.setLastUpdateTimeRelateObject(getContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the fragment itself and no rows; loadOrders fills it.
        adapter = new CloseOrderAdapter(this, null);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // onLoadMoreBegin moves to the next page and onRefreshBegin returns to page 1. Both then call
        // loadOrders.
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                pageIndex++;
                loadOrders();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                loadOrders();
            }
        });

        adapter.setOnItemClickListener((position, view) -> {
            Intent intent = new Intent(getContext(), ServerDetailCloseActivity.class);
            // The tapped order is passed to the detail screen as the "info" extra.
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
        // Reloads page 1 only while the fragment is marked visible to the user, which replaces any
        // rows appended earlier.
        if (getUserVisibleHint()) {
            pageIndex = 1;
            loadOrders();
        }
    }

    @SuppressLint("CheckResult")
    public void loadOrders() {
        // With no connection, the refresh indicator is stopped, the net-error view is shown, and
        // no request is sent.
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            if (mRefresh != null) {
                mRefresh.refreshComplete();
            }
            showNetError();
            return;
        }
        User user = PrefsStore.getUser();
        ApiRequests.getOrderList(user.getUserAccount(), PrefsStore.getUser().getSid(), user.getUserType(),
                "5", pageIndex, 15)
                .subscribe(result -> {
                    // mRefresh is null once the binding is cleared, so every use here checks for
                    // null first.
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    // An error code on a load-more takes the page back: a failed page 2 returns
                    // pageIndex to 1, but the adapter keeps its rows because page 1 is not
                    // requested again.
                    if (result.getCode() != 200 && pageIndex > 1) {
                        pageIndex--;
                    }
                    if (result.getCode() == 200) {
                        List<OrderInfo> data = result.getData();
                        // A first page replaces the list. A short first page (for example 9 of 15)
                        // reaches loadMoreComplete(), and an empty one shows the no-data view.
                        if (pageIndex == 1) {
                            adapter.replaceOrders(data);
                            if (data.size() == 0) {
                                showNoData();
                            } else if (data.size() < 15 && mRefresh != null) {
                                mRefresh.loadMoreComplete();
                            }
                        } else {
                            // On later pages only an empty page reaches loadMoreComplete().
                            if (data.size() == 0 && mRefresh != null) {
                                mRefresh.loadMoreComplete();
                            }
                            adapter.appendOrders(data);
                        }
                    } else if (result.getCode() == 502 || result.getCode() == 301) {
                        // Codes 502 and 301 open the login-required dialog with the server message
                        // and the code.
                        DialogHelper.showLoginRequiredDialog(getActivity(), result.getMsg(),
                                getString(R.string.confirm), result.getCode());
                    } else {
                        // Any other non-200 code only shows the message as a toast.
                        showToast(result.getMsg());
                    }
                }, error -> {
                    // A failed request stops the indicator and goes to showError, leaving
                    // pageIndex unchanged.
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    showError(error);
                });
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as the other order lists.
        return R.layout.fragment_order_all;
    }
}
