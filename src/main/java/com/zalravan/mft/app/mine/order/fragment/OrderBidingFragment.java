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
import com.zalravan.mft.app.mine.order.adapter.BidOrderAdapter;
import com.zalravan.mft.app.mine.order.detail.OrderDetailBidActivity;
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

/**
 * Lists orders with status "1", 15 to a page, and clears the unread count after every successful
 * load.
 */
public class OrderBidingFragment extends BaseFragment {

    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private BidOrderAdapter adapter;
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_all;
    }

    @Override
    protected void initView(View contentView) {
        mRefresh.setLastUpdateTimeRelateObject(getContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BidOrderAdapter(getContext(), null);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is incremented before the request; a reply with an error code takes it
                // back, and a failed request leaves it for the error view's retry.
                page++;
                loadOrders();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                loadOrders();
            }
        });

        adapter.setListener((position, view) -> {
            Intent intent = new Intent(getContext(), OrderDetailBidActivity.class);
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
        // Reloads only while this tab is visible to the user.
        if (getUserVisibleHint()) {
            page = 1;
            loadOrders();
        }
    }

    @SuppressLint("CheckResult")
    private void loadOrders() {
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            if (mRefresh != null) {
                mRefresh.refreshComplete();
            }
            showNetError();
            return;
        }
        User user = PrefsStore.getUser();
        // "1" is the status filter; page and the page size of 15 follow it.
        ApiRequests.getOrderList(user.getUserAccount(), PrefsStore.getUser().getSid(), user.getUserType(), "1", page, 15).subscribe(result -> {
            if (mRefresh != null) {
                mRefresh.refreshComplete();
            }
            if (result.getCode() != 200 && page > 1) page--;
            if (result.getCode() == 200) {
                List<OrderInfo> list = result.getData();
                if (page == 1) {
                    adapter.replaceOrders(list);
                    if (list.size() == 0) {
                        showNoData();
                    } else if (list.size() < 15 && mRefresh != null) {
                        mRefresh.loadMoreComplete();
                    }
                } else {
                    // An empty later page marks the end of the list.
                    if (list.size() == 0 && mRefresh != null) {
                        mRefresh.loadMoreComplete();
                    }
                    adapter.addOrders(list);
                }
                // Runs after every code-200 response, even an empty one, but not after errors.
                cleanUnread();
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

    @SuppressLint("CheckResult")
    private void cleanUnread() {
        User user = PrefsStore.getUser();
        ApiRequests.updateOrderStatus(user.getUserAccount(), user.getSid(), user.getUserType(), 1).subscribe(result -> {
            Log.e("MFT", "cleanUnread >>>> code: " + result.getCode() + ", msg: " + result.getMsg());
        }, e -> {
            Log.e("MFT", "clean unread failed");
        });
    }
}
