/*
 * Shows a paged list of orders fetched with status filter "6", 15 per page, in a pull-to-refresh
 * layout that also loads more at the bottom. The shared page field drives every request: initView,
 * pull-down and a resume while visible set it to 1, and load-more raises it before calling
 * loadOrders. loadOrders checks the network and sends the request. Its reply callback ends the
 * refresh state, replaces the list on page 1 or appends on later pages, and sends error codes to a
 * login dialog or a toast. Tapping a row opens ServerDetailFinishActivity with that order.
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
import com.zalravan.mft.app.mine.order.adapter.OrderFinishAdapter;
import com.zalravan.mft.app.mine.order.detail.ServerDetailFinishActivity;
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

public class ServerFinishFragment extends BaseFragment {
    /**
     * Current page, 1-based. It is read by loadOrders and by its reply callback, so it must be set
     * before each call.
     */
    public int page = 1;

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;
    private OrderFinishAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_all;
    }

    @Override
    protected void initView(View view) {
        page = 1;
        mRefresh.setLastUpdateTimeRelateObject(getContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderFinishAdapter(getContext(), null);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is raised before the request. A reply with an error code lowers it
                // again; a failed request keeps it, so the error view's retry asks for that page.
                page++;
                loadOrders();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                loadOrders();
            }
        });
        adapter.setItemClickListener((position, view) -> {
            Intent intent = new Intent(getContext(), ServerDetailFinishActivity.class);
            // The order is looked up at click time, so the detail screen gets the item now at that
            // position, under the key "info".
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
        // Reloads from page 1 only when the fragment is marked visible, so resuming while
        // off-screen sends no request.
        if (this.getUserVisibleHint()) {
            page = 1;
            loadOrders();
        }
    }

    @SuppressLint("CheckResult")
    public void loadOrders() {
        // With no network, the refresh indicator is finished and the error view is shown. No
        // request is made.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            // mRefresh is set to null when the view binding is unbound, hence the null checks here
            // and in both callbacks.
            if (mRefresh != null) {
                mRefresh.refreshComplete();
            }
            showNetError();
            return;
        }
        User user = PrefsStore.getUser();
        // The page size 15 must match the size checks in the reply. The account, sid and user type
        // come from the stored user.
        ApiRequests.getOrderList(user.getUserAccount(),
                PrefsStore.getUser().getSid(),
                user.getUserType(),
                "6",
                page, 15)
                .subscribe((ApiResult<List<OrderInfo>> apiResult) -> {
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    // The page > 1 guard keeps the page at 1 or above. Page 3 with a non-200 code
                    // becomes 2, so the next load-more asks for 3 again, while page 1 stays 1.
                    if (apiResult.getCode() != 200 && page > 1) page--;
                    if (apiResult.getCode() == 200) {
                        List<OrderInfo> orders = apiResult.getData();
                        // Page 1 replaces the list. 0 orders shows the empty view, 1 to 14 orders
                        // (say 9) calls loadMoreComplete, and exactly 15 calls neither.
                        if (page == 1) {
                            adapter.replaceItems(orders);
                            if (orders.size() == 0)
                                showNoData();
                            else if (orders.size() < 15) {
                                if (mRefresh != null) mRefresh.loadMoreComplete();
                            }
                        } else {
                            // A later page calls loadMoreComplete only when it is empty, and its
                            // orders are appended either way.
                            if (orders.size() == 0) {
                                if (mRefresh != null) mRefresh.loadMoreComplete();
                            }
                            adapter.appendItems(orders);
                        }
                    } else if ((apiResult.getCode() == 502) ||
                            (apiResult.getCode() == 301)) {
                        // Codes 502 and 301 open the login-required dialog with the server message
                        // and code. Any other non-200 code only shows the message as a toast.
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
