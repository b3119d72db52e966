/*
 * Lists the user's orders requested with status filter "5" in a pull-to-refresh list, 15 per page,
 * and opens OrderDetailCloseActivity for a tapped row. The pull handlers, initData and onResume
 * set page and call loadOrders. Its reply replaces the rows for page 1, appends them for later
 * pages and lowers page after an error code.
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
import com.zalravan.mft.app.mine.order.adapter.OrderCloseAdapter;
import com.zalravan.mft.app.mine.order.detail.OrderDetailCloseActivity;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.model.OrderInfo;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

public class OrderCloseFragment extends BaseFragment {

    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private OrderCloseAdapter adapter;
    /**
     * 1-based page of the latest request; load-more raises it before loading, and pull-down and
     * onResume reset it to 1.
     */
    public int page = 1;

    @Override
    protected int getLayoutId() {
        // Reuses the all-orders layout, which supplies the refresh and recycler ids bound to the
        // fields above.
        return R.layout.fragment_order_all;
    }

    @Override
    protected void initView(View contentView) {
        mRefresh.setLastUpdateTimeRelateObject(getContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderCloseAdapter(this, null);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Loading more increments the page before the request; a reply with an error code
                // rolls it back, while a failed request keeps it for the error view's retry.
                page++;
                loadOrders();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                loadOrders();
            }
        });

        // Every row opens the same detail screen whatever the order's status, with the OrderInfo
        // in the "info" extra.
        adapter.setItemClickListener((position, view) -> {
            Intent intent = new Intent(getContext(), OrderDetailCloseActivity.class);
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
        // Resets to page 1 on resume only when the fragment is marked visible, which replaces any
        // appended pages.
        if (getUserVisibleHint()) {
            page = 1;
            loadOrders();
        }
    }

    @SuppressLint("CheckResult")
    public void loadOrders() {
        // Without a connection, stops the refresh animation, shows the network error view and
        // leaves page unchanged.
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            if (mRefresh != null) {
                mRefresh.refreshComplete();
            }
            showNetError();
            return;
        }
        User user = PrefsStore.getUser();
        // Status filter "5" is the only argument that differs from the all-orders request; 15 is
        // both the page size and the short-page threshold below.
        ApiRequests.getOrderList(user.getUserAccount(), PrefsStore.getUser().getSid(), user.getUserType(), "5", page, 15).subscribe(result -> {
            if (mRefresh != null) {
                mRefresh.refreshComplete();
            }
            // After page 2 has loaded, a load-more for page 3 that returns a non-200 code brings
            // page back to 2, so the next pull asks for page 3 again.
            if (result.getCode() != 200 && page > 1) page--;
            if (result.getCode() == 200) {
                List<OrderInfo> list = result.getData();
                // A first page under 15 rows ends load-more; an empty first page shows the no-data
                // view.
                if (page == 1) {
                    adapter.replaceItems(list);
                    if (list.size() == 0) {
                        showNoData();
                    } else if (list.size() < 15 && mRefresh != null) {
                        mRefresh.loadMoreComplete();
                    }
                } else {
                    // An empty later page ends load-more.
                    if (list.size() == 0 && mRefresh != null) {
                        mRefresh.loadMoreComplete();
                    }
                    adapter.appendItems(list);
                }
            } else if (result.getCode() == 502 || result.getCode() == 301) {
                DialogHelper.showLoginRequiredDialog(getActivity(), result.getMsg(), getString(R.string.confirm), result.getCode());
            } else {
                showToast(result.getMsg());
            }
        }, e -> {
            if (mRefresh != null) {
                mRefresh.refreshComplete();
            }
            showError(e);
        });
    }
}
