/*
 * Lists orders requested with status argument "4" in a pull-to-refresh list, 15 per page, and
 * opens ServerDetailEvalActivity for a tapped row. The refresh handler sets pageIndex, loadOrders
 * fetches that page and replaces or appends the adapter's rows, and each successful reply also
 * starts markAsRead, which reports status 4 through updateOrderStatus. initView must run before
 * initListener, which uses the adapter that initView creates.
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
import com.zalravan.mft.app.mine.order.adapter2.EvalOrderAdapter;
import com.zalravan.mft.app.mine.order.detail.ServerDetailEvalActivity;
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

// 待评价
public class ServerEvalFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;

    /**
     * 1-based page number shared by the refresh handler and loadOrders; the reply reads it to
     * choose between replacing and appending.
     */
    public int pageIndex = 1;

    private EvalOrderAdapter adapter;

    @SuppressLint("CheckResult")
    private void markAsRead() {
        User user = PrefsStore.getUser();
        ApiRequests.updateOrderStatus(user.getUserAccount(),  user.getSid(), user.getUserType(), 4)
                .subscribe(response -> {
                    Log.e("MFT", "cleanUnread >>>> code: " + response.getCode() + ", msg: " + response.getMsg());
                }, error -> {
                    Log.e("MFT", "clean unread failed");
                });
    }

    @Override
    protected void initView(View view) {
        // Resets paging each time the view is built.
        pageIndex = 1;
        mRefresh.setLastUpdateTimeRelateObject(getContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Built from the context with no rows; only loadOrders fills it.
        adapter = new EvalOrderAdapter(getContext(), null);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // onLoadMoreBegin advances pageIndex and onRefreshBegin resets it to 1, in both cases before
        // reloading.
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
            Intent intent = new Intent(getContext(), ServerDetailEvalActivity.class);
            // Only the "info" extra is sent here; the all-orders list also adds an "id" extra of 0
            // when it opens this same activity.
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
                "4", pageIndex, 15)
                .subscribe(result -> {
                    // mRefresh is null once the binding is cleared, so every use here checks for
                    // null first.
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    // An error code on a load-more takes the page back so the next pull asks for
                    // it again; for example, a failed page 4 sets pageIndex to 3, and the next
                    // load-more requests 4 again.
                    if (result.getCode() != 200 && pageIndex > 1) {
                        pageIndex--;
                    }
                    if (result.getCode() == 200) {
                        List<OrderInfo> data = result.getData();
                        // Page 1 replaces the list. Fewer than 15 rows reaches loadMoreComplete(), and 0 rows
                        // shows the no-data view.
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
                        // Runs after each successful page, including empty and appended ones, so
                        // each page that loads makes its own updateOrderStatus call.
                        markAsRead();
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
                    // A failed request stops the indicator and goes to showError without changing
                    // pageIndex or calling markAsRead.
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
