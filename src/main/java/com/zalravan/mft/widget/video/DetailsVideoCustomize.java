/*
 * Video player view on StandardGSYVideoPlayer, using layout_video_ad_details, that adds a share
 * button, a playback speed button and a status bar spacer. init looks these views up and attaches
 * throttled click listeners. The share menu drops down from the button in fullscreen and opens in
 * its default form otherwise. The speed button steps the fullscreen window player through 1.0,
 * 1.25, 1.5, 1.8 and 2.0, then back to 1.0. The share title and URL are kept in fields, decide
 * whether the share button is visible, and are copied to the fullscreen player when it is created.
 */
package com.zalravan.mft.widget.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.util.ThrottledClickListener;
import com.zalravan.mft.share.ShareHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * 详情页视频
 */

public class DetailsVideoCustomize extends StandardGSYVideoPlayer {
    private ImageView shareView;
    private ShareHelper shareHelper;
    /**
     * Both start empty, so updateShareVisibility hides the button until a URL is set.
     */
    private String shareTitle = "";
    private String shareUrl = "";
    /**
     * The handler installed by setShareUrl calls this directly, so it must be set before the share
     * button is clicked after setShareUrl.
     */
    private ShareClickListener shareClickListener;
    private TextView speedView;
    private RelativeLayout beisuLayout;
    private View statusBarView;
    private ImageView fullscreenView;

    public DetailsVideoCustomize(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }


    public RelativeLayout getBeisuRelativeLayout() {
        return beisuLayout;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        shareHelper = new ShareHelper(context);
        statusBarView = findViewById(R.id.view_status);
        ToolbarHelper.adjustStatusBarHeight(statusBarView);
        shareView = (ImageView) findViewById(R.id.share);
        // The fullscreen check runs at click time and picks either the drop-down menu anchored on
        // the button or the default menu with no anchor.
        shareView.setOnClickListener(new ThrottledClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCurrentPlayer().isIfCurrentIsFullscreen()) {
                    if (shareHelper != null) {
                        shareHelper.showShareMenu(shareView, ShareHelper.TYPE_DROP_DOWN, shareTitle, shareUrl);
                    }
                } else {
                    if (shareHelper != null) {
                        shareHelper.showShareMenu(null,ShareHelper.TYPE_DEFAULT,shareTitle,shareUrl);
                    }
                }
            }
        }));

        speedView = (TextView) findViewById(R.id.beisuTextView);
        beisuLayout = (RelativeLayout) findViewById(R.id.beisuRelativeLayout);

        speedView.setOnClickListener(new ThrottledClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The speed is changed on getFullWindowPlayer(), while the label is updated on
                // this view's own speedView.
                cycleSpeed(getFullWindowPlayer());
            }
        }));
    }

    public void setmShareClickListener(ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The actionBar and statusBar arguments are replaced by true. The new player is cast to
        // this class, hides its own status bar spacer and receives this view's share info, which
        // also sets its share button visibility.
        DetailsVideoCustomize details = (DetailsVideoCustomize) super.startWindowFullscreen(context, true, true);
        details.setStatusBarVisible(false);
        details.setShareInfo(shareTitle, shareUrl);
        return details;
    }

    /**
     * 更新倍速键内容
     */
    private void updateSpeedText() {
        // The float is compared through its string form: 1.0f prints as "1.0" and shows the plain
        // label, while 1.25f shows "1.25x".
        if ("1.0".equals(String.valueOf(getFullWindowPlayer().getSpeed()))) {
            speedView.setText("倍速");
        } else {
            speedView.setText(String.valueOf(getFullWindowPlayer().getSpeed())+"x");
        }
    }

    public void releaseShareHelper() {
        if (shareHelper != null) {
            shareHelper.releaseSdk();
        }
    }

    public void updateShareVisibility() {
        // TextUtils.isEmpty counts both null and "" as empty; INVISIBLE keeps the button's space
        // in the layout.
        if (TextUtils.isEmpty(shareUrl)) {
            shareView.setVisibility(View.INVISIBLE);
        } else {
            shareView.setVisibility(View.VISIBLE);
        }
    }

    public void setShareInfo(String shareTitle, String shareUrl) {
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
        updateShareVisibility();
    }

    public DetailsVideoCustomize(Context context) {
        super(context);
    }

    /**
     * Replaces the throttled menu listener from init with one that calls
     * shareClickListener.onShare, so the share menu is no longer opened from this button.
     */
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        updateShareVisibility();
        shareView.setOnClickListener(view -> {
           shareClickListener.onShare();
        });
    }

    public DetailsVideoCustomize(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 隐藏全屏按钮
     */
    public void hideFullscreenButton() {
        // The view is looked up on each call rather than in init.
        fullscreenView = (ImageView) findViewById(R.id.fullscreen);
        fullscreenView.setVisibility(View.GONE);
    }

    /**
     * 状态栏
     *
     * @param visible
     */
    public void setStatusBarVisible(boolean visible) {
        if (visible) {
            statusBarView.setVisibility(View.VISIBLE);
        } else {
            statusBarView.setVisibility(View.GONE);
        }
    }

    /**
     * Matching uses String.valueOf, so the speed must print exactly as one of the five values. For
     * example, 1.25f becomes 1.5f, 2.0f wraps to 1.0f, and 3.0f is returned unchanged.
     */
    public static float nextPlaybackSpeed(float speed) {

        if (String.valueOf(speed).equals("1.0")) {
            speed = 1.25f;
        } else if (String.valueOf(speed).equals("1.25")) {
            speed = 1.5f;
        } else if (String.valueOf(speed).equals("1.5")) {
            speed = 1.8f;
        } else if (String.valueOf(speed).equals("1.8")) {
            speed = 2.0f;
        } else if (String.valueOf(speed).equals("2.0")) {
            speed = 1.0f;
        }
        return speed;
    }

    /**
     * 修改倍速
     *
     * @param player
     */
    private void cycleSpeed(GSYVideoPlayer player) {
        // Unlike nextPlaybackSpeed, an unrecognized speed such as 3.0f ends up as 1.0f here,
        // because speed starts at 1.0f and no branch changes it.
        float speed = 1.0f;
        if (String.valueOf(player.getSpeed()).equals("1.0")) {
            speed = 1.25f;
        } else if (String.valueOf(player.getSpeed()).equals("1.25")) {
            speed = 1.5f;
        } else if (String.valueOf(player.getSpeed()).equals("1.5")) {
            speed = 1.8f;
        } else if (String.valueOf(player.getSpeed()).equals("1.8")) {
            speed = 2.0f;
        } else if (String.valueOf(player.getSpeed()).equals("2.0")) {
            speed = 1.0f;
        }
        player.setSpeedPlaying(speed, true);

        if ("1.0".equals(String.valueOf(speed))) {
            speedView.setText("倍速");
        } else {
            speedView.setText(String.valueOf(speed)+"x");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_ad_details;
    }

    /**
     * Called in place of the share menu once setShareUrl has installed its click handler.
     */
    public interface ShareClickListener {
        void onShare();
    }
}
