package com.zalravan.mft.video;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The controls over a replay video: a title bar that a tap on the screen shows or hides, and the
 * PlaybackListener the screen gives for the playback states (loading, started, completed, failed).
 */
public class VideoPlayer extends FrameLayout {

    public interface PlaybackListener {
        void onStart();

        void onError();

        void onComplete();

        void onLoading();
    }

    /** The screen hands its touches to this detector; a single tap toggles the title bar. */
    public final GestureDetector gestureDetector;
    private final TextView titleView;
    private PlaybackListener playbackListener;

    public VideoPlayer(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        // ARGB with alpha 0x80 (128 of 255) over black, so the video shows through the title bar.
        titleView.setBackgroundColor(0x80000000);
        titleView.setPadding(24, 24, 24, 24);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Toggles between VISIBLE and GONE. Returning true marks the tap as handled.
                titleView.setVisibility(titleView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return true;
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    // The video itself plays in the screen's IjkVideoView; these keep the controls in step with it.
    public void pause() {
        // While paused the title stays visible; resume hides it again.
        titleView.setVisibility(View.VISIBLE);
    }

    public void resume() {
        titleView.setVisibility(View.GONE);
    }

    public void release() {
        // Only drops the listener reference; the title view stays usable.
        playbackListener = null;
    }
}
