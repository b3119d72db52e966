/*
 * Shows a paged list of orders fetched with status filter "2", 15 per page, in a pull-to-refresh
 * layout with bottom load-more, and opens ServerDetailUnBidActivity when a row is tapped. The
 * shared page field is reset to 1 by initView, pull-down and a visible resume, and load-more
 * raises it before loadOrders runs. loadOrders checks the network and requests the page. Its reply
 * callback ends the refresh state, replaces or appends the adapter's orders, and sends error codes
 * to a login dialog or a toast. After each code-200 reply, cleanUnread sends a status update whose
 * outcome is only logged.
 */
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
import com.zalravan.mft.app.mine.order.adapter2.UnwonOrderAdapter;
import com.zalravan.mft.app.mine.order.detail.ServerDetailUnBidActivity;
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

public class ServerUnBidFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;
    /**
     * Current page, 1-based, shared by the refresh handlers, onResume and the reply callback.
     */
    public int page = 1;
    private UnwonOrderAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_all;
    }

    /**
     * Sends updateOrderStatus with value 2 for the stored user without waiting for it. Success and
     * failure are only logged, so the list and the page never depend on it.
     */
    @SuppressLint("CheckResult")
    private void cleanUnread() {
        User user = PrefsStore.getUser();
        ApiRequests.updateOrderStatus(user.getUserAccount(), user.getSid(), user.getUserType(), 2)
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
        adapter = new UnwonOrderAdapter(getContext(), null);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Raised before the request. A reply with an error code lowers it again; a failed
                // request keeps it, so the error view's retry asks for that page.
                page++;
                loadOrders();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                loadOrders();
            }
        });
        adapter.setOnItemClickListener((position, view) -> {
            Intent intent = new Intent(getContext(), ServerDetailUnBidActivity.class);
            // The item is read when tapped, so the detail screen gets whatever order is at that
            // position now, under the key "info".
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
        // Only a fragment marked visible reloads on resume, and it restarts from page 1.
        if (this.getUserVisibleHint()) {
            page = 1;
            loadOrders();
        }
    }

    @SuppressLint("CheckResult")
    public void loadOrders() {
        // No network finishes the refresh state and shows the error view, with no request.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            // mRefresh is set to null by the view binding's unbind, so each use of it checks for
            // null.
            if (mRefresh != null) {
                mRefresh.refreshComplete();
            }
            showNetError();
            return;
        }

        User user = PrefsStore.getUser();
        // The page size is 15, and the same number is the threshold in the reply's size checks.
        ApiRequests.getOrderList(user.getUserAccount(),
                PrefsStore.getUser().getSid(),
                user.getUserType(),
                "2",
                page, 15)
                .subscribe((ApiResult<List<OrderInfo>> apiResult) -> {
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    // The page > 1 guard keeps the page at 1 or above. Page 4 with a non-200 code
                    // drops to 3, so the next load-more asks for 4 again.
                    if (apiResult.getCode() != 200 && page > 1) page--;
                    if (apiResult.getCode() == 200) {
                        List<OrderInfo> trades = apiResult.getData();
                        // On page 1 the list is replaced. 0 orders shows the empty view, 1 to 14
                        // orders calls loadMoreComplete, and exactly 15 calls neither.
                        if (page == 1) {
                            adapter.replaceOrders(trades);
                            if (trades.size() == 0)
                                showNoData();
                            else if (trades.size() < 15 && mRefresh != null) {
                                mRefresh.loadMoreComplete();
                            }
                        } else {
                            // Later pages call loadMoreComplete only when they are empty, then
                            // append their orders.
                            if (trades.size() == 0 && mRefresh != null) {
                                mRefresh.loadMoreComplete();
                            }
                            adapter.addOrders(trades);
                        }
                        // Runs on every code-200 reply, on page 1 or later, even when the reply
                        // holds no orders.
                        cleanUnread();
                    } else if ((apiResult.getCode() == 502) ||
                            (apiResult.getCode() == 301)) {
                        // Codes 502 and 301 open the login-required dialog with the server message
                        // and code. By this point the page has already been stepped back.
                        DialogHelper.showLoginRequiredDialog(getActivity(), apiResult.getMsg(), getString(R.string.confirm), apiResult.getCode());
                    } else {
                        showToast(apiResult.getMsg());
                    }
                }, throwable -> {
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    // A failed request ends the refresh and passes the throwable to showError.
                    // cleanUnread does not run in this case.
                    showError(throwable);
                });
    }
}
