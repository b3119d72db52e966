/*
 * Shows the user's orders fetched with the fixed list argument "6", in pages of 15, inside a
 * pull-to-refresh layout backed by an OrderFinishAdapter. Pull-down resets page to 1 and pull-up
 * raises it; both then call loadOrders, as do initData and onResume. The page field is the only
 * paging state, and the response callback lowers it again after a non-200 reply. Tapping an item
 * opens OrderDetailFinishActivity. No unread-count request is made after a load.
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
import com.zalravan.mft.app.mine.order.detail.OrderDetailFinishActivity;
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

public class OrderFinishFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;

    /**
     * One-based number of the page last requested; shared by the pull handlers and the response
     * callback.
     */
    private int page = 1;
    private OrderFinishAdapter adapter;

    @SuppressLint("CheckResult")
    private void loadOrders() {
        // Without a network, the refresh animation is ended and the network error is shown, and no
        // request is sent.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            if (mRefresh != null) {
                mRefresh.refreshComplete();
            }
            showNetError();
            return;
        }
        User user = PrefsStore.getUser();
        // Asks for page number page with 15 items per page, using the stored user's account,
        // session id and type.
        ApiRequests.getOrderList(user.getUserAccount(), PrefsStore.getUser().getSid(), user.getUserType(), "6", page, 15)
                .subscribe(result -> {
                    // Callbacks can arrive after unbind has set mRefresh to null, so every use is
                    // guarded.
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    // Example: pull-up takes page from 4 to 5; a non-200 reply returns it to 4, so
                    // the next pull-up requests page 5 again.
                    if (result.getCode() != 200 && page > 1) page--;
                    if (result.getCode() == 200) {
                        List<OrderInfo> data = result.getData();
                        // Page 1 replaces all items. Zero items shows the empty state. One to 14
                        // items, e.g. 12, ends loading more because no page follows.
                        if (page == 1) {
                            adapter.replaceItems(data);
                            if (data.size() == 0) {
                                showNoData();
                            } else if (data.size() < 15 && mRefresh != null) {
                                mRefresh.loadMoreComplete();
                            }
                        } else {
                            // A later page ends loading more only when empty; a short non-empty
                            // page is still appended.
                            if (data.size() == 0 && mRefresh != null) {
                                mRefresh.loadMoreComplete();
                            }
                            adapter.appendItems(data);
                        }
                    } else if (result.getCode() == 502 || result.getCode() == 301) {
                        DialogHelper.showLoginRequiredDialog(getActivity(), result.getMsg(), getString(R.string.confirm), result.getCode());
                    } else {
                        showToast(result.getMsg());
                    }
                }, error -> {
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    // Stream errors go to showError and leave page unchanged.
                    showError(error);
                });
    }

    @Override
    protected void initView(View view) {
        page = 1;
        mRefresh.setLastUpdateTimeRelateObject(getContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with a null list; the first loadOrders fills it.
        adapter = new OrderFinishAdapter(getContext(), null);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                page++;
                loadOrders();
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                loadOrders();
            }
        });

        // Passes the tapped OrderInfo to the detail screen under the "info" extra.
        adapter.setItemClickListener((position, view) -> {
            Intent intent = new Intent(getContext(), OrderDetailFinishActivity.class);
            intent.putExtra("info", adapter.getItem(position));
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        loadOrders();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_all;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume while the fragment is marked visible reloads page 1, which drops any pages
        // appended before.
        if (getUserVisibleHint()) {
            page = 1;
            loadOrders();
        }
    }
}
