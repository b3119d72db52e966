/*
 * Plays one video full screen using the extras set by MangaAdapter: "url", "title", "sharepath",
 * and an optional "voipVideo" flag. initData reads the extras, wires the share and back buttons,
 * and configures the player through setupPlayer. loadData either plays url directly when voipVideo
 * is true, or first asks ApiRequests.getVideoDetail for a playable address and plays the decoded
 * result. The player is paused and resumed with the activity, and onDestroy releases the player,
 * the share SDK and the loading dialog.
 */
package com.zalravan.mft.app.home.details.video;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.share.ShareHelper;
import com.zalravan.mft.widget.video.DetailsVideoCustomize;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/*
 * @描述：横屏播放
 */
public class LandVideoActivity extends BaseActivity {
    @BindView(R.id.mVideo)
    DetailsVideoCustomize mVideo;
    private String videoUrl;
    private String title;
    private String sharePath;
    private Uri videoUri;
    private boolean playerReady;
    private ProgressDialog loadingDialog;
    /**
     * setupPlayer applies this option builder to mVideo; it carries the request headers and the
     * playback callbacks.
     */
    private GSYVideoOptionBuilder playerBuilder = new GSYVideoOptionBuilder();

    /**
     * Serves the share menu, receives results in onActivityResult, and is released in onDestroy.
     */
    private ShareHelper shareHelper = new ShareHelper(LandVideoActivity.this);
    /**
     * When true, url is played as given; when false, url is sent to getVideoDetail to get the
     * address to play.
     */
    private boolean voipVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_land_video;
    }

    /**
     * 设置播放器
     */
    public void setupPlayer() {
        // Every request the player makes for this video carries this fixed Referer header.
        Map<String, String> map = new HashMap<>();
        map.put("Referer", "https://referer.example/");
        // Auto rotation, locked landscape and auto full screen by size are off, and caching while
        // playing is disabled. Touch gestures and the full-screen lock are on.
        playerBuilder.setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setCacheWithPlay(false)
                .setShowPauseCover(true)
                .setMapHeadData(map)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String s, Object... objects) {
                        super.onAutoComplete(s, objects);
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        // A play error shows a generic failure toast when a network is available,
                        // and a check-your-network toast when it is not.
                        if (NetworkUtils.isNetworkAvailable(getAppContext())) {
                            showToastDefault("当前视频播放失败");
                        } else {
                            showToastDefault("网络不稳定，请检查网络");
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // Set once the player has been prepared.
                        playerReady = true;
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
            }
        }).build(mVideo);
        // The layout returned by getBeisuRelativeLayout is hidden once the options are built into
        // mVideo, so it does not appear on this screen.
        mVideo.getBeisuRelativeLayout().setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to the share helper.
        if (shareHelper != null)
            shareHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideo != null)
            mVideo.getCurrentPlayer().release();
        if (shareHelper != null)
            shareHelper.releaseSdk();
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    protected void onPause() {
        // The player pauses whenever the activity leaves the foreground and resumes when it
        // returns.
        mVideo.getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mVideo.getCurrentPlayer().onVideoResume(false);
        super.onResume();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        sharePath = intent.getStringExtra("sharepath");
        voipVideo = intent.getBooleanExtra("voipVideo", false);
        // The share button is wired only when a share path was passed; without one, mVideo gets no
        // share URL or share listener.
        if (!TextUtils.isEmpty(sharePath)) {
            mVideo.setShareUrl(sharePath);
            mVideo.setmShareClickListener(() -> {
                if (shareHelper != null)
                    shareHelper.showShareMenu(getWindow().getDecorView(), ShareHelper.TYPE_DROP_DOWN, title, sharePath);
            });
        }
        mVideo.initPlayerView();
        mVideo.getBackButton().setOnClickListener(v -> finish());
        setupPlayer();
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // requestWindowFeature takes effect only before the content view is added, so this hook
        // must run before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void loadData() {
        if (voipVideo) {
            // A direct url is set up and started at once, with no lookup and no network toast.
            mVideo.setUp(videoUrl, true, "");
            mVideo.startPlayLogic();
        } else {
            // 普通详情视频
            ApiRequests.getVideoDetail(videoUrl).subscribe(response -> {
                // The address from the response is URL-decoded as UTF-8 before playback. After
                // playback starts, a toast warns about mobile data when not on Wi-Fi, or reports a
                // network error when there is no network.
                mVideo.setUp(URLDecoder.decode(response.getData().getNewURL(), "utf-8"), true, "");
                mVideo.startPlayLogic();
                if (NetworkUtils.isNetworkAvailable(getAppContext())) {
                    if (!NetworkUtils.isWifiConnected(this)) {
                        showToastDefault("当前非wifi环境，请注意流量消耗");
                    }
                } else {
                    showToastDefault(getString(R.string.net_work_err_toast));
                }
            });
        }
    }

    @Override
    protected void onRetry() {
    }
}
