/*
 * Lists orders in a pull-to-refresh list, 15 per page, and opens a detail screen chosen by each
 * tapped order's status. initView creates the adapter, initListener connects the refresh handler
 * and row clicks to it, and initData and onResume start loadOrders. pageIndex is the state they
 * share: the handler sets or advances it before each load, and loadOrders reads it to decide
 * whether a reply replaces or extends the rows, stepping it back on an error code. initView must
 * run before initListener, which uses the adapter initView creates.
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
import com.zalravan.mft.app.mine.order.adapter2.ServerAllOrderAdapter;
import com.zalravan.mft.app.mine.order.detail.ServerDetailBidActivity;
import com.zalravan.mft.app.mine.order.detail.ServerDetailCloseActivity;
import com.zalravan.mft.app.mine.order.detail.ServerDetailEvalActivity;
import com.zalravan.mft.app.mine.order.detail.ServerDetailFinishActivity;
import com.zalravan.mft.app.mine.order.detail.ServerDetailServerActivity;
import com.zalravan.mft.app.mine.order.detail.ServerDetailUnBidActivity;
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

// 服务方，所有状态订单列表
public class ServerAllFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;

    /**
     * 1-based page number sent with each request; the reply callback reads it again to decide
     * between replacing and appending rows.
     */
    public int pageIndex = 1;

    /**
     * loadOrders changes the rows only through replaceOrders and appendOrders.
     */
    private ServerAllOrderAdapter adapter;

    @Override
    protected void initView(View view) {
        // Resets paging each time the view is built, so the next load fetches page 1.
        pageIndex = 1;
        mRefresh.setLastUpdateTimeRelateObject(getContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the fragment itself and starts with null data, so the list stays
        // empty until a reply arrives.
        adapter = new ServerAllOrderAdapter(this, null);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // onLoadMoreBegin moves one page forward and onRefreshBegin goes back to page 1. Both fetch through
        // loadOrders, so the increment or reset must happen before the call.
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

        // Open the detail screen matching the order status
        adapter.setOnItemClickListener((position, view) -> {
            OrderInfo info = adapter.getItem(position);
            // Statuses 1 through 6 each open a different detail activity, with the order passed as
            // the "info" extra; any other status makes the tap do nothing.
            switch (info.getOrderStatus()) {
                case 1:
                    Intent bidIntent = new Intent(getContext(), ServerDetailBidActivity.class);
                    bidIntent.putExtra("info", info);
                    startActivity(bidIntent);
                    break;
                case 2:
                    Intent unbidIntent = new Intent(getContext(), ServerDetailUnBidActivity.class);
                    unbidIntent.putExtra("info", info);
                    startActivity(unbidIntent);
                    break;
                case 3:
                    Intent serverIntent = new Intent(getContext(), ServerDetailServerActivity.class);
                    serverIntent.putExtra("info", info);
                    startActivity(serverIntent);
                    break;
                case 4:
                    Intent evalIntent = new Intent(getContext(), ServerDetailEvalActivity.class);
                    evalIntent.putExtra("info", info);
                    // Of the six screens, only the evaluation screen also gets an "id" extra,
                    // fixed at 0 here.
                    evalIntent.putExtra("id", 0);
                    startActivity(evalIntent);
                    break;
                case 5:
                    Intent closeIntent = new Intent(getContext(), ServerDetailCloseActivity.class);
                    closeIntent.putExtra("info", info);
                    startActivity(closeIntent);
                    break;
                case 6:
                    Intent finishIntent = new Intent(getContext(), ServerDetailFinishActivity.class);
                    finishIntent.putExtra("info", info);
                    startActivity(finishIntent);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        // First fetch, using whatever pageIndex holds at that point.
        loadOrders();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 only while the fragment is marked visible to the user; because page
        // 1 replaces the rows, any pages appended earlier are dropped.
        if (getUserVisibleHint()) {
            pageIndex = 1;
            loadOrders();
        }
    }

    @SuppressLint("CheckResult")
    public void loadOrders() {
        // Stops before any request when offline, finishing the refresh view; pageIndex is kept for
        // the error view's retry.
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            if (mRefresh != null) {
                mRefresh.refreshComplete();
            }
            showNetError();
            return;
        }
        // The stored user supplies the account and user type; the sid is read through a second
        // PrefsStore.getUser() call.
        User user = PrefsStore.getUser();
        // Arguments after the user fields are the status argument (empty here), the page and the
        // page size 15, which the short-page checks below compare against.
        ApiRequests.getOrderList(user.getUserAccount(), PrefsStore.getUser().getSid(), user.getUserType(),
                "", pageIndex, 15)
                .subscribe(result -> {
                    // mRefresh becomes null once the binding is cleared, so every use in these
                    // callbacks checks for null first.
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    // A load-more that returns an error code takes the page back, so the next pull
                    // asks for the same page again: a 500 reply on page 3 sets pageIndex to 2, and
                    // the next load-more requests 3 again. Page 1 never goes below 1.
                    if (result.getCode() != 200 && pageIndex > 1) {
                        pageIndex--;
                    }
                    if (result.getCode() == 200) {
                        List<OrderInfo> data = result.getData();
                        // A first page replaces the list and an empty one shows the no-data view.
                        // Fewer than 15 rows means this is the last page; for example, 9 rows
                        // reaches loadMoreComplete().
                        if (pageIndex == 1) {
                            adapter.replaceOrders(data);
                            if (data.size() == 0) {
                                showNoData();
                            } else if (data.size() < 15 && mRefresh != null) {
                                mRefresh.loadMoreComplete();
                            }
                        } else {
                            // A later page with 0 rows reaches loadMoreComplete(), but a short non-empty later
                            // page (for example 7 rows) does not.
                            if (data.size() == 0 && mRefresh != null) {
                                mRefresh.loadMoreComplete();
                            }
                            adapter.appendOrders(data);
                        }
                    } else if (result.getCode() == 502 || result.getCode() == 301) {
                        DialogHelper.showLoginRequiredDialog(getActivity(), result.getMsg(),
                                getString(R.string.confirm), result.getCode());
                    } else {
                        // Any other non-200 code only shows the server's message.
                        showToast(result.getMsg());
                    }
                }, error -> {
                    // A failed request stops the refresh indicator and gives the throwable to
                    // showError; unlike a non-200 reply, this path leaves pageIndex unchanged.
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    showError(error);
                });
    }

    @Override
    protected int getLayoutId() {
        // All four order lists inflate this layout, so it must contain the recycler and refresh
        // views that the binding classes look up.
        return R.layout.fragment_order_all;
    }
}
