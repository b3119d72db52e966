/*
 * Shows the user's followed topics in a pull-to-refresh list, with an edit mode for picking items
 * to delete. The toolbar's right text switches between normal and edit mode. In edit mode a tap
 * toggles an item in selectedItems and updates the delete bar; otherwise it opens
 * TopicCommentListActivity with the item's title. getData fills the adapter, replacing items when
 * pageNum is 1 and appending otherwise. initData must run before loadData, because loadData sets
 * its listener on the adapter that initData creates.
 */
package com.zalravan.mft.app.mine.attention;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.discovery.two.topicComments.TopicCommentListActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;


import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 我关注的页面
 */
public class MyAttentionActivity extends BaseActivity {

    /**
     * These values are passed to the adapter's setShowCheck when edit mode is left or entered.
     */
    private static final int MODE_NORMAL = 0; // 普通模式
    private static final int MODE_EDIT = 1; // 编辑模式

    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    PtrClassicFrameLayout mRefresh;
    private boolean isEditMode; // 是否是编辑状态
    private AttentionAdapter adapter;
    private IWXAPI wxApi;
    private List<AttentionListResponse.AttentionItem> selectedItems = new ArrayList<>(); // 用来保存已选中的条目
    /**
     * Page counter: reset to 1 on each refresh and raised by one on each load-more. getData reads
     * it only to choose between replacing and appending.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_attention;
    }

    @Override
    protected void onRetry() {
        // Each retry creates a new WeChat API handle before reloading the list.
        wxApi = WXAPIFactory.createWXAPI(MyAttentionActivity.this, "YOUR_WECHAT_APP_ID");
        getData();

    }

    private void resetState() {
    }

    @Override
    protected void loadData() {
        // onLoadMoreBegin loads the next page and onRefreshBegin reloads from page 1.
        mRefresh.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // getData builds the same ten items for every page; later pages append them.
                pageNum++;
                getData();

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                pageNum = 1;
                getData();
            }
        });

        adapter.setListener((position, obj) -> {

            AttentionListResponse.AttentionItem item = adapter.getItem(position);
            // selectedItems membership and the item's select flag are flipped together, so they
            // stay in step only while they agree at the start.
            if (isEditMode) {
                if (!selectedItems.contains(item)) {
                    selectedItems.add(item);
                } else {
                    selectedItems.remove(item);
                }
                updateDeleteButton();
                item.setSelect(!item.isSelect()); // 切换条目状态
                adapter.notifyDataSetChanged(); // 刷新列表
            } else {
                // 跳转到话题评论列表
                Intent intent = new Intent(MyAttentionActivity.this, TopicCommentListActivity.class);
                intent.putExtra("title", item.getTitle());
                startActivity(intent);
            }
        });

        // Taps on the delete bar are throttled to one per second; updateDeleteButton disables the
        // bar whenever selectedItems becomes empty.
        RxView.clicks(llDelete).throttleFirst(1, TimeUnit.SECONDS).subscribe(mResult1 -> {
            // 显示删除的数量
            showToast("删除关注个数" + selectedItems.size());
        });
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupRightTextBar(MyAttentionActivity.this, getString(R.string.mine_attention), "编辑", v -> {
            // isEditMode is flipped after the branch, so the branch reads the mode being left.
            // Leaving edit mode hides the delete bar but does not clear selectedItems or the
            // items' select flags.
            if (isEditMode) {
                tvBarRight.setText("编辑");
                adapter.setShowCheck(MODE_NORMAL);
                llDelete.setVisibility(View.GONE);
            } else {
                tvBarRight.setText("取消");
                adapter.setShowCheck(MODE_EDIT);
                llDelete.setVisibility(View.VISIBLE);
            }
            isEditMode = !isEditMode;
        });

        mRefresh.setLastUpdateTimeRelateObject(getAppContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(MyAttentionActivity.this));
        adapter = new AttentionAdapter(MyAttentionActivity.this, null);
        mRecycler.setAdapter(adapter);
    }

    // 更新删除按钮的状态
    private void updateDeleteButton() {
        // Example: with three items selected, the bar is enabled, shows the checked icon and
        // accent color, and the label reads 删除(3).
        if (selectedItems.size() > 0) {
            llDelete.setEnabled(true);
            ivDelete.setImageResource(R.mipmap.ic_delete_checked);
            tvDelete.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            llDelete.setEnabled(false);
            ivDelete.setImageResource(R.mipmap.ic_delete_uncheck);
            tvDelete.setTextColor(getResources().getColor(R.color.color_8a8a8a));
        }
        tvDelete.setText("删除(" + selectedItems.size() + ")");
    }

    private void getData() {
        // Without a network, the network-error view is shown and the list is left unchanged.
        if (!NetworkUtils.isNetworkConnected(getAppContext())) {
            showNetError();
            return;
        }
        List<AttentionListResponse.AttentionItem> items = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            AttentionListResponse.AttentionItem item = new AttentionListResponse.AttentionItem();
            item.setUpdateTime("2018-01-05");
            item.setTitle("为什么大家宁愿花500万买学区房，也不愿意花200万让孩子上私立学校？" + i);
            items.add(item);
        }
        // Page 1 replaces the adapter's items and any later page appends, so the list grows by ten
        // rows per load-more.
        if (pageNum == 1) {
            adapter.setItems(items);
        } else {
            adapter.addItems(items);
        }
        // Ends the pull-down or load-more animation after either branch.
        mRefresh.refreshComplete();
    }
}
