/*
 * Plays one video at a time with a MediaPlayer drawn onto a full-size SurfaceView. The surface
 * callbacks and setVideoURI share surfaceHolder and mediaPlayer, so a player attaches to the
 * surface whichever of the two comes first. A new URI or detaching the view releases the current
 * player.
 */
package com.zalravan.mft.widget.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * 视频播放视图，用系统 MediaPlayer：setVideoURI 后准备好即开始播放，画面画在居中的 SurfaceView 上
 */
public class IjkVideoView extends FrameLayout {
    private SurfaceView surfaceView;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Stored so that a player created later can attach to a surface that already
                // exists.
                surfaceHolder = holder;
                if (mediaPlayer != null) {
                    // Covers a video set before the surface was ready.
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (mediaPlayer != null) {
                    // Detaches the player from the surface being destroyed; it is given a surface
                    // again in surfaceCreated.
                    mediaPlayer.setDisplay(null);
                }
            }
        });
    }

    /**
     * Replaces whatever played before. A source that cannot be opened plays nothing.
     */
    public void setVideoURI(Uri uri) {
        // Releasing first means at most one player is alive; the old one stops before the new one
        // starts.
        release();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(getContext(), uri);
        } catch (IOException | IllegalArgumentException e) {
            // A failed source leaves mediaPlayer null, so the surface callbacks skip it and
            // nothing plays.
            release();
            return;
        }
        if (surfaceHolder != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        // The prepared listener receives the player itself, so start is called on it once
        // preparation ends.
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        // Returns at once; playback starts later, from the prepared callback.
        mediaPlayer.prepareAsync();
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling the field lets later callbacks and a second release tell that no player is
            // left.
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Frees the player before the view goes away, so playback does not continue off screen.
        release();
        super.onDetachedFromWindow();
    }
}
