/*
 * Shows the user's orders, requested with an empty status filter, in a pull-to-refresh list
 * fetched 15 at a time. Pull-down resets page to 1 and pull-up advances it. Both, along with
 * initData and onResume when visible, go through loadOrders, which reads page and writes it back
 * after error replies. A reply replaces the adapter's rows for page 1 and appends them otherwise,
 * and ends load-more when a page comes back short or empty. Tapping a row opens a detail screen
 * chosen by the order's status code.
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
import com.zalravan.mft.app.mine.order.adapter.OrderAllAdapter;
import com.zalravan.mft.app.mine.order.detail.OrderDetailBidActivity;
import com.zalravan.mft.app.mine.order.detail.OrderDetailCloseActivity;
import com.zalravan.mft.app.mine.order.detail.OrderDetailEvalActivity;
import com.zalravan.mft.app.mine.order.detail.OrderDetailFinishActivity;
import com.zalravan.mft.app.mine.order.detail.OrderDetailPayActivity;
import com.zalravan.mft.app.mine.order.detail.OrderDetailServerActivity;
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

public class OrderAllFragment extends BaseFragment {

    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Starts with a null list; loadOrders fills it through replaceOrders and addOrders.
     */
    private OrderAllAdapter adapter;
    /**
     * 1-based page of the latest request, shared by both pull handlers, onResume and loadOrders.
     */
    public int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_all;
    }

    @Override
    protected void initView(View contentView) {
        mRefresh.setLastUpdateTimeRelateObject(getContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderAllAdapter(this, null);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Loading more moves the page forward before the request; a reply with an error
                // code moves it back, while a failed request keeps it for the error view's retry.
                page++;
                loadOrders();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down restarts from the first page, so the reply replaces the rows instead
                // of appending.
                page = 1;
                loadOrders();
            }
        });

        // Picks the detail screen from the tapped order's status and passes the whole OrderInfo
        // under the "info" extra; status 2 and any value not listed open nothing.
        adapter.setListener((position, view) -> {
            OrderInfo order = adapter.getItem(position);
            int status = order.getOrderStatus();

            // status=0 跳转支付
            switch (status){
                case 0:
                    Intent intent=new Intent(getContext(),OrderDetailPayActivity.class);
                    intent.putExtra("info",order);
                    startActivity(intent);
                    break;
                case 1:
                    Intent intent1=new Intent(getContext(),OrderDetailBidActivity.class);
                    intent1.putExtra("info",order);
                    startActivity(intent1);
                    break;

                case 3:
                    Intent intent3=new Intent(getContext(), OrderDetailServerActivity.class);
                    intent3.putExtra("info",order);
                    startActivity(intent3);
                    break;
                case 4:

                    Intent intent4=new Intent(getContext(), OrderDetailEvalActivity.class);
                    intent4.putExtra("info",order);
                    startActivity(intent4);
                    break;
                case 5:

                    Intent intent5=new Intent(getContext(), OrderDetailCloseActivity.class);
                    intent5.putExtra("info",order);
                    startActivity(intent5);
                    break;
                case 6:
                    Intent intent6=new Intent(getContext(), OrderDetailFinishActivity.class);
                    intent6.putExtra("info",order);
                    startActivity(intent6);
                    break;


            }

        });
    }

    @Override
    protected void initData() {
        // The first load uses whatever page holds, which is 1 on a new fragment.
        loadOrders();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 only while the fragment is marked visible to the user, which drops the
        // rows of any later pages loaded before.
        if (getUserVisibleHint()) {
            page = 1;
            loadOrders();
        }
    }

    @SuppressLint("CheckResult")
    public void loadOrders() {
        // Offline, stops the refresh animation and shows the network error view, leaving page as
        // it is, as for a failed request.
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            // These null checks cover mRefresh having been cleared by the view binding's unbind
            // before this code runs.
            if (mRefresh != null) {
                mRefresh.refreshComplete();
            }
            showNetError();
            return;
        }
        User user = PrefsStore.getUser();
        // Requests 15 orders of the current page with an empty status filter; the value returned
        // by subscribe is discarded, hence the lint suppression.
        ApiRequests.getOrderList(user.getUserAccount(), PrefsStore.getUser().getSid(), user.getUserType(), "", page, 15).subscribe(result -> {
            if (mRefresh != null) {
                mRefresh.refreshComplete();
            }
            // Example: a load-more from page 2 raises page to 3, and a reply with code 500 sets it
            // back to 2; on page 1 it stays 1.
            if (result.getCode() != 200 && page > 1) page--;
            if (result.getCode() == 200) {
                List<OrderInfo> list = result.getData();
                // On page 1 the rows are replaced; fewer than 15 means there is no further page,
                // so load-more is ended, and zero rows shows the empty view instead.
                if (page == 1) {
                    adapter.replaceOrders(list);
                    if (list.size() == 0) {
                        showNoData();
                    } else if (list.size() < 15 && mRefresh != null) {
                        mRefresh.loadMoreComplete();
                    }
                } else {
                    // For later pages an empty reply ends load-more, and the empty list is still
                    // appended.
                    if (list.size() == 0 && mRefresh != null) {
                        mRefresh.loadMoreComplete();
                    }
                    adapter.addOrders(list);
                }
            } else if (result.getCode() == 502 || result.getCode() == 301) {
                DialogHelper.showLoginRequiredDialog(getActivity(), result.getMsg(), getString(R.string.confirm), result.getCode());
            } else {
                showToast(result.getMsg());
            }
        }, e -> {
            // A failed request stops the refresh animation and passes the throwable to the base
            // fragment's error display; page keeps its advanced value.
            if (mRefresh != null) {
                mRefresh.refreshComplete();
            }
            showError(e);
        });
    }
}
