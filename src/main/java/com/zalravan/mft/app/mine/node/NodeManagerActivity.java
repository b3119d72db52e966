/*
 * Shows the user's note groups as a paged, pull-to-refresh list and lets the user open, select and
 * delete them. Loading goes through loadNodes to the presenter, which replies with showNodes or
 * onLoadError. page tracks the last requested page and is stepped back when a later page fails or
 * has no network. The toolbar's right text toggles manage mode, which shows a bottom bar with
 * select-all and delete. Delete asks for confirmation, joins the selected ids into one request,
 * and gets its reply in onDeleteResult, while a single-item delete replies in onDeleteItemResult.
 * DeleteMessage events from an RxBus keep the delete label and the list in step.
 */
package com.zalravan.mft.app.mine.node;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.mine.node.groupAdapter.NodeGroupAdapter;
import com.zalravan.mft.app.mine.node.groupAdapter.OnItemClickListener;
import com.zalravan.mft.app.mine.node.groupAdapter.OnItemDeleteListener;
import com.zalravan.mft.app.mine.node.nodeChild.NodeChildActivity;
import com.zalravan.mft.base.CommonActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.model.NodeGroup;
import com.zalravan.mft.model.eventbus.DeleteMessage;


import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class NodeManagerActivity extends CommonActivity<NodeManagerPresenter> implements NodeManagerContract.View, ToolbarHelper.OnRightClickListener, OnItemClickListener, OnItemDeleteListener {
    @BindView(R.id.node_manager_recyclerview_refresh)
    PtrClassicFrameLayout refresh;
    @BindView(R.id.node_manager_recyclerview)
    RecyclerView nodeRecyclerview;
    @BindView(R.id.tv_bar_right)
    TextView managerTv;
    @BindView(R.id.node_manager_buttomview_all)
    TextView allTv;
    @BindView(R.id.node_manager_buttomview_delete)
    TextView deleteTv;
    @BindView(R.id.node_manager_buttomview)
    RelativeLayout buttomview;

    /**
     * Handed to the adapter when it is created. Each change here is followed by an adapter notify
     * or refreshData call.
     */
    private List<NodeGroup> nodeGroups = new ArrayList<>();
    /**
     * 1-based number of the most recently requested page. Each page holds up to 10 groups.
     */
    private int page = 1;
    private NodeGroupAdapter adapter;
    /**
     * RxBus subscription created in loadData and disposed in onDestroy.
     */
    private Disposable disposable;
    /**
     * Index of the group last opened through onItemClick. The RxBus single-delete branch
     * decrements or removes this group.
     */
    private int selectedPosition;
    private DragRecyclerUtil dragUtil;

    @Override
    public void showNodes(List<NodeGroup> nodes) {
        // Page 1 replaces the list contents, while later pages append to it.
        if (page == 1) {
            // A null or empty first page hides the manage button and shows the error layout
            // instead of the list.
            if (null == nodes || nodes.isEmpty()) {
                managerTv.setVisibility(View.INVISIBLE);
                //没有数据显示暂无数据
                showErrorLayout(6);
                hideLoading();
                return;
            } else {
                managerTv.setVisibility(View.VISIBLE);
            }
            nodeGroups.clear();
        } else {
            if (null == nodes || nodes.isEmpty()) {
                // An empty later page ends load-more and steps the page counter back.
                page -= 1;
                refresh.loadMoreComplete();
            }
        }
        // Example: with 10 groups loaded and a page 2 of 10 more, nodeGroups grows to 20 and
        // initAdapter refreshes the existing adapter.
        if (nodes != null) {
            nodeGroups.addAll(nodes);
        }
        initAdapter();
        refresh.refreshComplete();
        hideLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_node_manager;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops RxBus callbacks from touching views after the activity is gone.
        if (this.disposable != null) {
            if (!this.disposable.isDisposed()) {
                this.disposable.dispose();
            }
            this.disposable = null;
        }
    }

    @Override
    public void onRightClick(View view) {

        try {
            // Ignored while the list is empty. The view's current text decides which way the mode
            // toggles.
            if (nodeGroups.size() > 0) {
                TextView tView = (TextView) view;
                String text = tView.getText().toString();
                toggleManageMode(tView, text);
            }
        } catch (Exception e) {
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        //订阅，监听子条目选择情况，改变删除数量
        this.disposable = RxBus.getInstance().subscribe(DeleteMessage.class,
                new Consumer<DeleteMessage>() {
                    @Override
                    public void accept(DeleteMessage message) throws Exception {
                        if (message.getResetData()) {
                            //批量删除
                            onRetry();
                            deleteTv.setText(getString(R.string.delete));
                            adapter.clearSelection();
                        } else if (message.getSize() != -1) {
                            String str = message.getSize() == 0 ? getString(R.string.delete) : getString(R.string.delete) + "(" + message.getSize() + ")";
                            deleteTv.setText(str);
                        } else {
                            //监听单个删除（重绘ui）
                            NodeGroup nodeGroup = nodeGroups.get(selectedPosition);
                            int value = nodeGroup.getNotesNum();
                            // A group holding its last note is removed, and the list reloads if
                            // nothing is left. Example: notesNum 3 becomes 2 and the row is
                            // redrawn, while notesNum 1 removes the row.
                            if (value == 1) {
                                //最后一个，删除
                                nodeGroups.remove(selectedPosition);
                                adapter.onItemRemoved(selectedPosition);
                                if (nodeGroups.isEmpty()) {
                                    onRetry();
                                }
                            } else {
                                // Counts at or below zero are clamped to 0 instead of going
                                // negative.
                                int v = value > 0 ? value - 1 : 0;
                                nodeGroup.setNotesNum(v);
                                adapter.onItemChanged(selectedPosition);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //ignore
                    }
                });

        //全选
        RxView.clicks(allTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(item -> {
            adapter.selectAll(true);
            // The count is every loaded group. For example, 25 loaded groups show the delete text
            // followed by (25).
            String str = getString(R.string.delete) + "(" + nodeGroups.size() + ")";
            deleteTv.setText(str);
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                //ignore
            }
        });

        //确定删除(删除选择的条目）
        RxView.clicks(deleteTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(item -> {
            // The dialog appears only when something is selected. Confirm runs deleteSelected, and
            // cancel does nothing.
            if (adapter.getSelectedGroups().size() > 0) {
                DialogHelper.showConfirmDialog(this, getString(R.string.Are_you_sure_to_delete), getString(R.string.delete), getString(R.string.cancel),
                        new DeleteSelectedRunnable(this), new NoOpRunnable(this));
            }
        });
    }

    /**
     * Joins the ids of the selected groups into a comma-separated string, for example ids 4, 9 and
     * 12 become 4,9,12. It then sends the string with position -1, so the presenter routes the
     * reply to onDeleteResult. Without a network it shows a toast and sends nothing.
     */
    final void deleteSelected() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        showLoading();
        StringBuilder ids = new StringBuilder();
        Flowable.fromIterable(adapter.getSelectedGroups()).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(group -> {
            // Puts a comma before every id except the first.
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(group.getContentId());
        }, e -> {
            //ignore
        }, () -> {
            requestDelete(ids.toString(), -1);
        });
    }

    @Override
    protected void onRetry() {
        showLoading();
        // Resetting page to 1 makes showNodes replace the list instead of appending to it.
        page = 1;
        loadNodes();
    }

    /**
     * Without a network, the increment made by load-more is undone, so the next attempt asks for
     * the same page again.
     */
    private void loadNodes() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            if (page > 1) {
                page -= 1;
            }
            showNetError();
            return;
        }
        // Requests 10 groups per page for the stored user's account.
        presenter.loadNodes(PrefsStore.getUser().getUserAccount(), page, 10);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupRightTextBar(this, getString(R.string.mine_note), getString(R.string.manage), this);
        managerTv.setVisibility(View.INVISIBLE);
        dragUtil = new DragRecyclerUtil(this);
        initAdapter();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Remembered so a later single-delete RxBus message can update this row.
        selectedPosition = position;
        NodeGroup nodeGroup = nodeGroups.get(position);
        Intent intent = new Intent(this, NodeChildActivity.class);
        intent.putExtra("nodeGroup", nodeGroup);
        startActivity(intent);
    }

    @Override
    public void onItemDelete(int position) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        // The id is turned into a String by concatenation. Passing the row position routes the
        // reply to onDeleteItemResult.
        requestDelete(nodeGroups.get(position).getContentId() + "", position);
    }


    /**
     * A position of -1 marks a batch delete. Any other value is the row to remove on success. An
     * empty id shows a toast and sends nothing.
     */
    private void requestDelete(@Nonnull String contentId, int position) {
        if (TextUtils.isEmpty(contentId)) {
            showToast(getString(R.string.ID_is_empty));
            return;
        }
        User user = PrefsStore.getUser();
        Map<String, Object> params = new HashMap<>();
        params.put("userAccount", user.getUserAccount());
        params.put("sid", user.getSid());
        params.put("contentIds", contentId);
        // The presenter removes this key before posting and uses it only to choose which callback
        // gets the reply.
        params.put("postion", position);
        params.put("channelCode", AppConstants.CHANNEL_CODE);
        presenter.deleteNodes(params);
    }

    @Override
    public void onDeleteItemResult(int result, String msg, final int position) {
        // Code 200 removes the row locally. Codes 502 and 301 show the login-required dialog with
        // the server message. Loading is hidden for every code.
        if (result == 200) {
            showToast(getString(R.string.Deleted_successfully));
            nodeGroups.remove(position);
            adapter.onItemRemoved(position);
            if (nodeGroups.isEmpty()) {
                onRetry();
            }
        }
        if (result == 502 || result == 301) {
            DialogHelper.showLoginRequiredDialog(getActivity(), msg, getString(R.string.confirm), result);
        }
        hideLoading();
    }

    @Override
    public void onDeleteResult(int result, String msg) {
        if (result == 200) {
            showToast(getString(R.string.Deleted_successfully));
            // Selected groups are removed from the local list instead of reloading. If nothing
            // remains, the page reloads and manage mode is toggled back off.
            nodeGroups.removeAll(adapter.getSelectedGroups());
            adapter.clearSelection();
            adapter.refreshData();
            deleteTv.setText(getString(R.string.delete));
            if (nodeGroups.isEmpty()) {
                onRetry();
                toggleManageMode(managerTv, managerTv.getText().toString());
            }
        } else if (result == 502 || result == 301) {
            DialogHelper.showLoginRequiredDialog(getActivity(), msg, getString(R.string.confirm), result);
        }
        hideLoading();
    }

    @Override
    public void onLoadError(Throwable e) {
        // A failed later page undoes its page increment. Page 1 stays unchanged.
        if (page > 1) {
            page -= 1;
        }
        refresh.refreshComplete();
        hideLoading();
    }

    private void initAdapter() {
        // The first call creates the adapter and the pull handler. Later calls only refresh the
        // adapter's data.
        if (adapter == null) {
            adapter = new NodeGroupAdapter(this, getLayoutInflater(), nodeGroups, this, this);
            dragUtil.setUpPlain(nodeRecyclerview, adapter);
            // onLoadMoreBegin loads the next page and onRefreshBegin reloads from page 1.
            refresh.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
                @Override
                public void onLoadMoreBegin(PtrFrameLayout frame) {
                    page += 1;
                    loadNodes();
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    page = 1;
                    loadNodes();
                }
            });
        } else {
            adapter.refreshData();
        }
    }

    /**
     * The current text decides the direction. The manage text enters edit mode with the bottom bar
     * and load-more only. The cancel text restores both pull directions, hides the bar and resets
     * the delete label. Any other text changes nothing.
     */
    private void toggleManageMode(TextView right, String text) {
        if (getString(R.string.manage).equals(text)) {
            right.setText(getString(R.string.cancel));
            buttomview.setVisibility(View.VISIBLE);
            adapter.setEditMode(true);
            refresh.setMode(PtrFrameLayout.Mode.LOAD_MORE);
        } else if (getString(R.string.cancel).equals(text)) {
            refresh.setMode(PtrFrameLayout.Mode.BOTH);
            right.setText(getString(R.string.manage));
            buttomview.setVisibility(View.GONE);
            adapter.setEditMode(false);
            deleteTv.setText(getString(R.string.delete));
        }
    }
}
