/*
 * Shows the replay videos for one order, whose number arrives as the orderNo intent extra, and
 * plays a chosen entry in LandVideoActivity. Views are set up in initData and listeners in
 * loadData. requestReplayList fetches the list for the logged-in user and replaces the adapter's
 * items with it. Before playing, the current network type decides whether to ask for confirmation,
 * play directly or show an error toast.
 */
package com.zalravan.mft.rongcloud.voipcall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.details.video.LandVideoActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.ToastUtils;
import com.zalravan.mft.model.VideoUrlInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

/**
 * 视频重播
 */
public class VideoReplayActivity extends BaseActivity {
    private VideoReplayAdapter adapter;
    @BindView(R.id.recycler_viewed)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_viewed)
    PtrClassicFrameLayout mRefresh;

    /**
     * Bounded only by load-more, so it moves from 1 to 2 at most. It is never sent to the server,
     * since getVideoUrls takes just the user's account, sid and orderNo.
     */
    private int pageNo = 1;
    /**
     * Read from the intent before super.onCreate; stays null when the extra is absent.
     */
    private String orderNo;

    @SuppressLint("CheckResult")
    private void requestReplayList() {
        // When offline, shows the network error view and sends no request.
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            showNetError();
            return;
        }
        // Reads PrefsStore.getUser() without checking hasUser, so a stored user is a precondition
        // here.
        ApiRequests.getVideoUrls(PrefsStore.getUser().getUserAccount(), PrefsStore.getUser().getSid(), orderNo)
                .subscribe(result -> {
                    // mRefresh may already be null if the views were unbound before the response
                    // arrived.
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    List<VideoUrlInfo.DataBean> videoList = result.getData();

                    // An empty list shows the no-data view and leaves the adapter unchanged. A
                    // non-empty list replaces all items rather than appending to them.
                    if (videoList.size() == 0) {
                        showNoData();
                    } else {
                        if (videoList.size() == 0) {
                            mRefresh.loadMoreComplete();
                        }
                        adapter.setItems(videoList);
                    }
                }, throwable -> {
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    // Any failure, whatever its cause, ends the refresh indicator and shows the
                    // generic network error toast.
                    showToast(getString(R.string.net_work_err_toast));
                });
    }

    /**
     * 查看视频详情
     */
    private void openVideo(int position) {
        // position comes from the adapter's click callback, so it indexes the list last set by
        // requestReplayList.
        VideoUrlInfo.DataBean dataBean = adapter.getItem(position);
        Intent intent = new Intent(VideoReplayActivity.this, LandVideoActivity.class);
        intent.putExtra("url",dataBean.getUrl());
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            orderNo = intent.getStringExtra("orderNo");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadData() {
        // adapter is created in initData, so this line relies on initData having run first.
        adapter.setItemClickListener((position, view) -> {
            // Network types 2 to 5 count as mobile and need confirmation, and 1 is Wi-Fi and plays
            // at once. Any other value only shows an error toast. The type is queried again for
            // each comparison.
            if (NetworkUtils.getNetworkType(VideoReplayActivity.this) == 2 || NetworkUtils.getNetworkType(VideoReplayActivity.this) == 3 || NetworkUtils.getNetworkType(VideoReplayActivity.this) == 4 || NetworkUtils.getNetworkType(VideoReplayActivity.this) == 5) { // 移动网络
                // The confirm action opens the video; the cancel action is null, so cancelling
                // opens nothing.
                DialogHelper.showConfirmDialog(VideoReplayActivity.this, getString(R.string.in_the_mobile_network_if_continue), getString(R.string.continue_to), getString(R.string.cancel),() -> openVideo(position),null);
            }else if (NetworkUtils.getNetworkType(VideoReplayActivity.this) == 1) { //WIFI
                openVideo(position);
            } else { // 无法识别的网络状态
                ToastUtils.show((CharSequence) getString(R.string.net_work_err_toast));
            }
        });

        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more fetches at most once more: from page 1 it moves to 2 and reloads.
                // After that it only clears both indicators.
                if (pageNo >= 2) {
                    pageNo = 2;
                    mRefresh.refreshComplete();
                    mRefresh.loadMoreComplete();
                } else {
                    pageNo++;
                    requestReplayList();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNo = 1;
                requestReplayList();
            }
        });
    }

    @Override
    protected void onRetry() {
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            showNetError();
            return;
        }
        requestReplayList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, getString(R.string.video_replay), false, null);

        // Mode NONE disables both the pull-to-refresh and the load-more gestures, so the user does
        // not start the PtrHandler callbacks.
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        mRefresh.setLastUpdateTimeRelateObject(getAppContext());

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Created with a null list; items arrive later through setItems.
        adapter = new VideoReplayAdapter(this, null);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_replay;
    }
}
