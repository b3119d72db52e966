/*
 * Lists the user's downloaded documents page by page, lets the user open one, and deletes one or
 * several of them on the server. loadDownloadList fetches each page and merges it into
 * DownloadAdapter: page 1 replaces the rows and later pages append. The right toolbar text toggles
 * a manage mode with a bottom bar for select-all and batch delete, and selection counts arrive
 * through RxBus as DownloadEvent. Both delete paths end in deleteByRelationIds, whose position
 * argument is -1 for a batch and the row index for a single delete.
 */
package com.zalravan.mft.app.mine.download;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.details.document.DocumentSendActivity;
import com.zalravan.mft.app.home.details.document.DocunmentDetailActivity;
import com.zalravan.mft.app.mine.node.groupAdapter.OnItemClickListener;
import com.zalravan.mft.app.mine.node.groupAdapter.OnItemDeleteListener;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.FileNameUtils;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.util.ValidateUtils;

import com.jakewharton.rxbinding2.view.RxView;


import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

public class DownloadActivity extends BaseActivity
        implements ToolbarHelper.OnRightClickListener, OnItemClickListener,OnItemDeleteListener {

    /**
     * 1-based page number sent with each list request. Load-more increments it, while refresh and
     * an emptied list reset it to 1.
     */
    private int page = 1;

    /**
     * Obtained in initData and unregistered in onDestroy. loadData subscribes on it, so initData
     * has to run first.
     */
    private RxBus eventBus;

    @BindView(R.id.recycler_download)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_download)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.bottomView_all)
    TextView bottomViewAll;
    @BindView(R.id.bottomView_delete)
    TextView bottomViewDelete;
    @BindView(R.id.bottomView)
    RelativeLayout bottomView;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    private DownloadAdapter adapter;

    /**
     * removeAll matches items with equals, which DownloadItem does not override, so the selection
     * must hold the same objects as the backing list. The selection is cleared before refresh, and
     * the delete label is then rebuilt from the current selection count.
     */
    private void removeSelectedItems (){
        adapter.getData().removeAll(adapter.getSelectedItems());
        //刷新数据
        adapter.clearSelection();
        adapter.refresh();
        bottomViewDelete.setText(adapter.getSelectedItems().size() == 0?"刪除":"刪除("+adapter.getSelectedItems().size()+")");
    }

    @SuppressLint("CheckResult")
    private void loadDownloadList() {
        if (NetworkUtils.isConnected(MyApplication.getInstance())) {
            showLoading();
            ApiRequests.getDownloadList(2, page)
                    .subscribe((ApiResult<List<DownloadResult.DownloadItem>> result) -> {
                        // mRefresh is null once the view bindings are cleared, and this callback
                        // can outlive them.
                        if (mRefresh != null)
                            mRefresh.refreshComplete();
                        final List<DownloadResult.DownloadItem> downloadList = result.getData();
                        // Page 1 replaces the rows. When page 1 is empty, the list and manage
                        // button are hidden and the no-data state is shown instead.
                        if (page == 1) {
                            // 处理空数据
                            if (downloadList.size() == 0) {
                                //没找到数据
                                tvBarRight.setVisibility(View.GONE);
                                showNoData();
                                mRefresh.loadMoreComplete();
                                mRefresh.setVisibility(View.GONE);
                            } else {
                                tvBarRight.setVisibility(View.VISIBLE);
                                adapter.replaceItems(downloadList);
                                mRefresh.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A later page, even an empty one, keeps the list and manage button
                            // visible because earlier pages are already shown.
                            mRefresh.setVisibility(View.VISIBLE);
                            tvBarRight.setVisibility(View.VISIBLE);
                            // An empty later page ends the load-more gesture, and page keeps its
                            // incremented value.
                            if (downloadList.size() == 0) {
                                mRefresh.loadMoreComplete();
                            }
                            adapter.addItems(downloadList);
                        }
                        hideLoading();
                    }, (Throwable error) -> {
                        // On failure the pull gesture is also ended, so the header stops its
                        // progress display.
                        if (mRefresh != null)
                            mRefresh.refreshComplete();
                        showToast(getString(R.string.net_work_err_toast));
                        showError(error);
                        hideLoading();
                    });
        } else {
            // When offline, no request is made and the network error view is shown instead.
            showNetError();
        }

    }

    private void deleteSelectedFiles() {
        if (NetworkUtils.isConnected(MyApplication.getInstance())) {
            showLoading();
            // Collects the selected relation ids into one comma-separated string, so ids 12 and 7
            // become "12,7". A comma is added only before the second and later ids.
            StringBuilder builder = new StringBuilder();
            // The stream runs on the scheduler from Schedulers.io(); onComplete fires only after
            // every id has been appended.
            final Flowable<DownloadResult.DownloadItem> downloadItemFlowable = Flowable.fromIterable(adapter.getSelectedItems());
            downloadItemFlowable.observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe((DownloadResult.DownloadItem item)->{
                        if (builder.length() > 0) {
                            builder.append(",");
                        }
                        builder.append(item.getRelationId());
                    },(Throwable error)->{
                        hideLoading();
                    },()->{
                        // The value -1 tells deleteByRelationIds that this was a batch, so it
                        // removes every selected row instead of one index.
                        deleteByRelationIds(builder.toString(), -1);
                    });
        } else {
            showToast(getString(R.string.net_work_err_toast));
        }
    }


    /**
     * Removes the backing entry first and then tells the adapter which index went away, so the
     * data and the display stay in step.
     */
    private void removeItemAt(int position) {
        //刷新UI
        adapter.getData().remove(position);
        adapter.onItemRemoved(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity's RxBus registration so DownloadEvent posts stop reaching its views
        // after destruction.
        eventBus.unregister(this);
    }

    @Override
    public void onRightClick(View v) {
        // With no rows there is nothing to manage, so the toggle is ignored.
        if (adapter.getData().isEmpty()) {
            return;
        }
        final TextView rightTv = (TextView) v;

        // The button's own text holds the mode state. "管理" enters manage mode and "取消" leaves it,
        // while any other text does nothing.
        String manager = rightTv.getText().toString();
        if (manager.equals("管理")) {
            rightTv.setText("取消");
            bottomView.setVisibility(View.VISIBLE);
            bottomViewAll.setText("全选");
            // In manage mode only load-more stays enabled. Pull-to-refresh, whose handler clears
            // the selection, therefore cannot run while rows are being picked.
            adapter.setEditMode(true);
            // 设置上拉
            mRefresh.setMode(PtrFrameLayout.Mode.LOAD_MORE);
        } else if (manager.equals("取消")) {
            rightTv.setText("管理");
            bottomView.setVisibility(View.GONE);
            bottomViewAll.setText("全选");
            bottomViewDelete.setText("刪除");
            adapter.setEditMode(false);
            // BOTH turns pull-to-refresh back on alongside load-more.
            mRefresh.setMode(PtrFrameLayout.Mode.BOTH);
        }

    }

    @Override
    @SuppressLint("CheckResult")
    protected void loadData() {

        // Each DownloadEvent carries the current selection count. A count of 0 shows the plain
        // delete label, and 3 shows "刪除(3)". Errors from the bus are swallowed.
        eventBus.subscribe(DownloadEvent.class,event -> {
            bottomViewDelete.setText(event.getCount() == 0?"刪除":"刪除("+event.getCount()+")");
        },(Throwable throwable)->{

        });

        mRefresh.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout in) {
                // Requests the next page, which loadDownloadList appends because page is then
                // above 1.
                page++;
                loadDownloadList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout in) {
                // Refresh resets the delete label and the selection before reloading page 1, since
                // the rows are about to be replaced.
                bottomViewDelete.setText("删除");
                adapter.clearSelection();
                page = 1;
                loadDownloadList();
            }
        });

        RxView.clicks(bottomViewAll)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click->{
                    // The label shows the adapter's full row count as the number selected.
                    adapter.selectAll(true);
                    bottomViewDelete.setText("刪除("+adapter.getItemCount()+")");
                });

        RxView.clicks(bottomViewDelete)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click->{
                    // Deleting needs at least one selected item. Confirming the dialog starts
                    // deleteSelectedFiles, and cancelling does nothing.
                    if (adapter.getSelectedItems().size() > 0) {
                        DialogHelper.showConfirmDialog(this, "确定删除吗?", "确定", "取消", () -> {
                            //执行删除操作
                            deleteSelectedFiles();
                        }, () -> {
                        });
                    } else {
                        showToast("请选择需要删除的文档");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    protected void onRetry() {
        // Retry reloads whatever page value is current, which can be above 1 after a load-more.
        if (NetworkUtils.isConnected(MyApplication.getInstance())) {
            loadDownloadList();
        } else {
            showNetError();
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        ToolbarHelper.setupRightTextBar(this, getString(R.string.mine_download), "管理", this);
        // The manage button stays invisible until a first page with rows makes it visible.
        tvBarRight.setVisibility(View.INVISIBLE);
        mRefresh.setLastUpdateTimeRelateObject(getAppContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows, and this activity serves as both the click listener and the delete
        // listener for every row.
        adapter = new DownloadAdapter(getLayoutInflater(), null,this,this);
        mRecycler.setAdapter(adapter);
        // Assigned last here, but it must be set before loadData and onDestroy use it.
        eventBus = RxBus.getInstance();
    }

    @Override
    public void onItemClick(View view, int position) {
        final DownloadResult.DownloadItem downloadItem = adapter.getItem(position);
        // The local file name is built from the title and the download path. If that file already
        // exists in the document directory, the item counts as downloaded.
        final String downloadFileName = FileNameUtils.getFileName(downloadItem.getTitle(), downloadItem.getDownloadPath());
        // The detail URL plus a suffix from ValidateUtils, used only when the file is not yet
        // stored locally.
        final String fileURL = downloadItem.getDetailURL() + ValidateUtils.getUrlSuffix();
        // 先检查本地是否已经有该文件
        final File file = new File(AppConstants.documentDirPath + File.separator + downloadFileName);
        // A local file opens the send screen, which also needs the network. Otherwise the detail
        // screen opens with both the suffixed URL and the plain detail URL.
        if (file.exists()) {
            // 检查网络是否可用
            if (NetworkUtils.isConnected(this)) {
                // 已下载则进入发送页面
                DocumentSendActivity.start(getActivity(),
                        downloadItem.getTitle(),
                        downloadItem.getDownloadPath(), downloadItem.getRelationId());
            } else {
                showToastResDefault(R.string.net_work_err_toast);
            }
        } else {
            DocunmentDetailActivity.start(getActivity(),
                    downloadItem.getTitle(),
                    fileURL, downloadItem.getDownloadPath(),
                    downloadItem.getRelationId(), downloadItem.getDetailURL());
        }
    }

    @Override
    public void onItemDelete(int position) {
        DialogHelper.showConfirmDialog(this, "确定删除吗?", "确定", "取消", () -> {
            // 执行删除操作
            deleteByRelationIds(String.valueOf(adapter.getItem(position).getRelationId()), position);

        }, () -> {
        });
    }

    /**
     * 执行删除操作
     */
    private void deleteByRelationIds(@Nonnull String relationIds, int position) {
        if (NetworkUtils.isConnected(MyApplication.getInstance())) {
            // Nothing is sent for an empty id string, for example when no ids were collected.
            if (!TextUtils.isEmpty(relationIds)) {
                // The request body holds the user account, the comma-separated relation ids and
                // the channel code.
                final Map<String, String> map = new HashMap<>();
                map.put("userAccount", PrefsStore.getUser().getUserAccount());
                map.put("relationIds", relationIds);
                map.put("channelCode", AppConstants.channelCode);
                if (NetworkUtils.isConnected(this)) {
                    ApiRequests.deleteDownloads(map)
                            .subscribe((ApiResult result) -> {
                                if (result.getCode() == 200) {
                                    showToast("删除成功");
                                    hideLoading();
                                    //刷新UI
                                    if(position != -1){
                                        // A position of -1 marks a batch, so the selected items
                                        // are removed. Any other value removes only that one row.
                                        removeItemAt(position);
                                    }else {
                                        removeSelectedItems();
                                    }
                                    // When the deletion empties the list, page 1 is fetched again
                                    // so that the empty state or any remaining server items
                                    // appear.
                                    if (adapter.getData().size() == 0) {
                                        page = 1;
                                        loadDownloadList();
                                    }
                                } else {
                                    // Codes other than 200 leave the rows untouched and show the
                                    // server's message.
                                    hideLoading();
                                    showToast(result.getMsg());
                                }
                            }, (Throwable error) -> {
                                hideLoading();
                                showToast("删除文件失败");
                            });
                } else {
                    showToastResDefault(R.string.net_work_err_toast);
                }

            }
        } else {
            showToast(getString(R.string.net_work_err_toast));
        }
    }
}
