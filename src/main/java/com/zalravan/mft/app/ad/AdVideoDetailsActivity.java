/*
 * Loads one video ad by id in onRetry, then fills the bar title and share button, the text and the
 * player from the reply. initData sets the player up without its fullscreen and back buttons. The
 * player follows the activity lifecycle: it is paused in onPause, resumed in onResume and released
 * in onDestroy, next to the share helper.
 */
package com.zalravan.mft.app.ad;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.model.AdDetailsMode;
import com.zalravan.mft.share.ShareHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.widget.video.DetailsVideoCustomize;

/**
 * A video ad given by the "adId" intent extra: the video plays at the top with the ad's text
 * below; the title bar shares the ad.
 */
public class AdVideoDetailsActivity extends BaseActivity {

    private DetailsVideoCustomize videoPlayer;
    private TextView contentView;
    private long advertId;
    private ShareHelper shareHelper = new ShareHelper(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad_video_details;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Defaults to 0 when "adId" is missing; the value is passed to getAdDetails.
        advertId = getIntent().getLongExtra("adId", 0);
        // The bar starts with an empty title; the name and share button are set only once the
        // details arrive.
        ToolbarHelper.setupSimpleBar(this, "");
        videoPlayer = findViewById(R.id.mVideo);
        contentView = findViewById(R.id.tv_content);
        videoPlayer.initPlayerView();
        videoPlayer.hideFullscreenButton();
        videoPlayer.getBackButton().setVisibility(View.GONE);
    }

    @Override
    protected void onRetry() {
        if (!NetworkUtils.isNetworkAvailable(getAppContext())) {
            showNetError();
            return;
        }
        showLoading();
        User user = PrefsStore.getUser();
        // With no stored user, an empty account is sent, so the details are still requested.
        ApiRequests.getAdDetails(user != null ? user.getUserAccount() : "", advertId)
                .subscribe(result -> {
                    hideLoading();
                    AdDetailsMode data = result.getData();
                    // A code other than 200, or a missing body, shows the removedErrorType error
                    // layout instead of the details.
                    if (result.getCode() != 200 || data == null) {
                        showErrorLayout(removedErrorType);
                        return;
                    }
                    // The bar is rebuilt here because the name and share path exist only in this
                    // reply; the share lambda captures this reply's data.
                    ToolbarHelper.setupRightBar(this, data.getAdvertName(), R.mipmap.ic_share_white,
                            v -> shareHelper.showShareMenu(null, ShareHelper.TYPE_DEFAULT, data.getAdvertName(), data.getSharePath()));
                    contentView.setText(data.getContent());
                    // An ad without a video url shows only its text, and the player is never set
                    // up or started.
                    if (!TextUtils.isEmpty(data.getVideoUrl())) {
                        videoPlayer.setUp(data.getVideoUrl(), true, data.getAdvertName());
                        videoPlayer.startPlayLogic();
                    }
                }, throwable -> showNetOrUnknownError(throwable));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume act on the current player, so the one playing at the moment is the one
        // paused.
        videoPlayer.getCurrentPlayer().onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.getCurrentPlayer().onVideoResume(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        shareHelper.releaseSdk();
        // The share SDK is released first, then the current player.
        videoPlayer.getCurrentPlayer().release();
    }
}
