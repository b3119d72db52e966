/*
 * Lists the video files of one chat account in a grid and lets the user play one or switch into a
 * selection mode. initData creates the thumbnail thread pool and the adapter. loadData wires the
 * click handlers and the selection listener onto that adapter, and onRetry reads the account from
 * the intent and fetches the list. The fetched list replaces the adapter contents and is also kept
 * in the videos field, which item clicks index by position to get the URL to play. The pool is
 * shut down in onDestroy.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.details.video.LandVideoActivity;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 功能：视频列表
 */
public class VideoListActivity extends BaseActivity {

    private static final String TAG = "VideoListActivity";

    @BindView(R.id.iv_back)
    ImageButton mBtnBack;
    @BindView(R.id.tv_bar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvSelect;
    @BindView(R.id.gridlist)
    GridView mGridView;
    @BindView(R.id.container_bottom)
    LinearLayout mContainerBottom;
    @BindView(R.id.ib_download)
    ImageButton mIbDownload;
    @BindView(R.id.ib_delete)
    ImageButton mIbDelete;

    private String userAccount;

    private VideoGridAdapter gridAdapter;
    private ExecutorService executor;

    /**
     * List from the last successful response; item clicks read URLs from it by grid position, so
     * it must hold the same items in the same order as the adapter.
     */
    private List<VideoListResponse.VideoItem> videos = new ArrayList<>();
    /**
     * True while the grid is in plain browsing mode; each press of the select button flips it.
     */
    private boolean normalMode = true;

    @SuppressLint("CheckResult")
    private void loadVideoList(String userAccount) {
        // With no network it returns before showing the loading state, so no request is sent and
        // there is nothing to hide.
        if (!NetworkUtils.isNetworkAvailable(getAppContext())) {
            Log.e(TAG, "network unavailable");
            return;
        }
        showLoading();
        // The request carries the stored user's account and sid plus the target account; with no
        // stored user, nothing is requested.
        User user = PrefsStore.getUser();
        if (user != null) {
            ApiRequests.getChatVideo(user.getUserAccount(), user.getSid(), userAccount)
                    .subscribe(
                            response ->
                            {
                                hideLoading();
                                // Only code 200 fills the grid; a null or empty list there leaves
                                // the previous grid contents in place.
                                if (200 == response.getCode()) {
                                    videos = response.getData();
                                    if (videos != null && videos.size() > 0) {
                                        gridAdapter.replaceVideos(videos);
                                    } else {
                                        Log.e(TAG, "no data");

                                    }
                                } else if (response.getCode() == 502 || response.getCode() == 301) {
                                    PrefsStore.putBoolean("enterOrder", true);
                                    DialogHelper.showLoginRequiredDialog(getActivity(), response.getMsg(), getString(R.string.confirm), response.getCode());
                                } else {
                                    Log.e(TAG, "2222 no data");
                                }
                            },
                            throwable ->
                            {
                                Log.e(TAG, "doGetTerminalVideoList throwable: " + throwable.getMessage());
                                hideLoading();
                                Log.e(TAG, "no data");

                            }
                    );
        }

    }


    /**
     * shutdownNow interrupts running thumbnail tasks and drops queued ones; the list of
     * never-started tasks it returns is ignored.
     */
    private void shutdownAndAwaitTermination(ExecutorService pool) {
        pool.shutdownNow(); // Cancel currently executing tasks
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        shutdownAndAwaitTermination(executor);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {

        // throttleFirst passes the first click and drops further ones for one second, so a quick
        // double tap triggers one finish.
        RxView.clicks(mBtnBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> finish());

        mTvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit mode shows the bottom bar and relabels the button as cancel;
                // leaving it reverses both and clears the adapter's selection.
                if (normalMode) {
                    // 进入编辑
                    if (gridAdapter != null) {
                        gridAdapter.setEditMode(true);
                    }
                    mTvSelect.setText(getString(R.string.cancel));
                    mContainerBottom.setVisibility(View.VISIBLE);
                    normalMode = false;
                } else {
                    if (gridAdapter != null) {
                        gridAdapter.setEditMode(false);
                    }
                    mTvSelect.setText(getString(R.string.select));
                    mContainerBottom.setVisibility(View.INVISIBLE);
                    normalMode = true;
                }
            }
        });

        // Both actions are throttled to one click per second and show a fixed toast text.
        RxView.clicks(mIbDownload).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            showToast("download");
        });
        RxView.clicks(mIbDelete).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            showToast("delete");
        });


        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Network types 2 to 5 ask before playing, type 1 plays directly
                if (NetworkUtils.getNetworkType(VideoListActivity.this) == 2 || NetworkUtils.getNetworkType(VideoListActivity.this) == 3 ||
                        NetworkUtils.getNetworkType(VideoListActivity.this) == 4 || NetworkUtils.getNetworkType(VideoListActivity.this) == 5) {

                    // The position is captured by the lambda, and the URL is read from the videos
                    // field only when the user confirms; the cancel action is null.
                    DialogHelper.showConfirmDialog(
                            VideoListActivity.this,
                            getString(R.string.in_the_mobile_network_if_continue),
                            getString(R.string.continue_to),
                            getString(R.string.cancel),
                            () -> {
                                Intent intent = new Intent(VideoListActivity.this, LandVideoActivity.class);
                                intent.putExtra("url", videos.get(position).getUrl());
                                startActivity(intent);
                            },
                            null
                    );


                } else if (NetworkUtils.getNetworkType(VideoListActivity.this) == 1) {
                    Intent intent = new Intent(VideoListActivity.this, LandVideoActivity.class);
                    intent.putExtra("url", videos.get(position).getUrl());
                    startActivity(intent);
                } else {
                    // Any network type other than 1 to 5 ends here with an error toast and no
                    // playback.
                    showToast(getString(R.string.net_work_err_toast));
                }

            }
        });

        // gridAdapter is used here without a null check, so initData must already have built it.
        gridAdapter.setOnSelectionChangedListener(new VideoGridAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionCountChanged(int count) {
                // A count of zero disables both buttons and swaps in the disabled icons; any
                // positive count enables them.
                if (count == 0) {
                    mIbDownload.setImageDrawable(getResources().getDrawable(R.mipmap.ic_img_download_disable));
                    mIbDelete.setImageDrawable(getResources().getDrawable(R.mipmap.ic_img_delete_disable));
                    mIbDownload.setEnabled(false);
                    mIbDelete.setEnabled(false);
                } else {
                    mIbDownload.setImageDrawable(getResources().getDrawable(R.mipmap.ic_img_download_enable));
                    mIbDelete.setImageDrawable(getResources().getDrawable(R.mipmap.ic_img_delete_enable));
                    mIbDownload.setEnabled(true);
                    mIbDelete.setEnabled(true);

                }
            }
        });

    }

    @Override
    protected void onRetry() {
        // The target account comes from the "userAccount" extra; with no intent the previous
        // value, null at first, is kept and still passed to the request.
        Intent intent = getIntent();
        if (intent != null) {
            userAccount = intent.getStringExtra("userAccount");
        }
        Log.e(TAG, "userAccount : " + userAccount);
        loadVideoList(userAccount);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvSelect.setVisibility(View.INVISIBLE);
        mTvTitle.setText(getString(R.string.classification_video));
        // Both buttons start disabled until the selection listener reports a nonzero count.
        mIbDownload.setEnabled(false);
        mIbDelete.setEnabled(false);

        // One thread per available processor; on an eight-core device eight thumbnails decode at
        // once and the rest queue.
        executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        // A cell is a third of the screen width by a fifth of its height: a 1080 by 1920 pixel
        // display gives 360 by 384.
        int itemWidth = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 3;
        int itemHeight = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight() / 5;
        // Passing null makes the adapter start with its own empty list, which replaceVideos fills
        // later.
        gridAdapter = new VideoGridAdapter(VideoListActivity.this, null, mGridView, itemWidth, itemHeight, executor);
        mGridView.setAdapter(gridAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_list;
    }

}
