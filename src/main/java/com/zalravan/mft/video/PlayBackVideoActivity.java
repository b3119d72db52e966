/*
 * Full-screen activity that plays a recorded video. initData reads the "url" and "title" extras,
 * hands the title to a VideoPlayer and shows a loading dialog, and initVideoView then points the
 * IjkVideoView at the URL. Lifecycle calls and touches are passed on to the player. Its playback
 * listener drives the shared dialog: it hides it on start, shows it again while loading, and
 * closes the activity on an error.
 */
package com.zalravan.mft.video;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.widget.media.IjkVideoView;

//播放回放视频
public class PlayBackVideoActivity extends BaseActivity {
    @BindView(R.id.mVideo)
    IjkVideoView mVideo;
    @BindView(R.id.video_share)
    ImageView ivShare;
    @BindView(R.id.bottom)
    VideoView bottom;
    private VideoPlayer player;
    private ProgressDialog loadingDialog;
    private String url;
    private String title;
    private Uri uri;

    /**
     * Needs showLoading to have run first, since the dialog is only created there.
     */
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    public void showLoading() {
        // A new dialog is built on each call. Touches outside it are ignored, so only a cancel
        // such as the back key dismisses it, and that finishes the activity.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);
        loadingDialog.setMessage("正在加载视频，请稍后...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        loadingDialog.setOnCancelListener(dialog -> finish());
    }


    @Override
    protected void onDestroy() {
        player.release();
        // The dialog is dismissed here so it does not outlive the activity's window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    protected void onResume() {
        player.resume();
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the player's gesture detector and is reported as consumed.
        player.gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void initListeners() {

        player.setPlaybackListener(new VideoPlayer.PlaybackListener() {
            @Override
            public void onStart() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError() {

                // Closes the activity only if the dialog is still showing, so an error after
                // playback has started leaves the screen open.
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        finish();
                    }
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onLoading() {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Android accepts requestWindowFeature only before content is set, so this depends on the
        // layout id being requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_land_video;
    }

    @Override
    protected void initVideoView() {
        // Relies on url having been set by initData.
        mVideo.setVideoURI(Uri.parse(url));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        player = new VideoPlayer(this);

        Intent intent = getIntent();
        // INVISIBLE rather than GONE keeps the share icon's space in the layout.
        ivShare.setVisibility(View.INVISIBLE);
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        player.setTitle(title);
        showLoading();
    }


}
