// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer (no video
// renderer here). Nothing is decoded or drawn: the view shows the layout given by getLayoutId()
// under a plain bar with back button and title, a thumbnail and a state line, and it keeps and
// reports the play state (normal, preparing, playing, paused, error) through VideoAllCallBack.
// The view with the id named "fullscreen" in the layout opens the full-window copy.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.util.Map;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    // Set in init(), which runs from the super constructor: no field initializers here.
    private String url;
    private String title;
    private Map<String, String> mapHeadData;
    private float speed;
    private int currentState;
    private boolean ifCurrentIsFullscreen;
    private VideoAllCallBack videoAllCallBack;
    private LockClickListener lockClickListener;
    private GSYVideoPlayer fullWindowPlayer;
    private GSYVideoPlayer smallWindowPlayer;
    private ImageView backButton;
    private TextView titleTextView;
    private ImageView thumbImageView;
    private TextView stateTextView;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract int getLayoutId();

    @Override
    protected void init(Context context) {
        speed = 1.0f;
        setBackgroundColor(Color.BLACK);
        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
        }
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_media_previous);
        backButton.setOnClickListener(v -> {
            if (ifCurrentIsFullscreen && smallWindowPlayer != null) {
                smallWindowPlayer.quitWindowFullscreen();
            }
        });
        bar.addView(backButton);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        bar.addView(titleTextView);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER);
        thumbImageView = new ImageView(context);
        thumbImageView.setImageResource(android.R.drawable.ic_media_play);
        thumbImageView.setBackgroundColor(Color.DKGRAY);
        thumbImageView.setOnClickListener(v -> clickStartIcon());
        center.addView(thumbImageView);
        stateTextView = new TextView(context);
        stateTextView.setTextColor(Color.WHITE);
        center.addView(stateTextView);
        addView(center, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        int fullscreenId = context.getResources().getIdentifier("fullscreen", "id", context.getPackageName());
        View fullscreenButton = fullscreenId == 0 ? null : findViewById(fullscreenId);
        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(v -> {
                if (ifCurrentIsFullscreen && smallWindowPlayer != null) {
                    smallWindowPlayer.quitWindowFullscreen();
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            });
        }
        setState(CURRENT_STATE_NORMAL);
    }

    /** Puts the controls back to the not-started look: thumbnail and start button shown. */
    public void initPlayerView() {
        setState(currentState);
    }

    /**
     * cacheWithPlay is ignored and the result is always true, since nothing is opened or cached.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title;
        titleTextView.setText(title);
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    /**
     * Both preparing callbacks fire at once and the state ends at playing with nothing loaded,
     * whereas the library reports onPrepared later, once the media is ready.
     */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(url)) {
            setState(CURRENT_STATE_ERROR);
            if (videoAllCallBack != null) videoAllCallBack.onPlayError(url, title, this);
            return;
        }
        setState(CURRENT_STATE_PREPAREING);
        if (videoAllCallBack != null) videoAllCallBack.onStartPrepared(url, title, this);
        setState(CURRENT_STATE_PLAYING);
        if (videoAllCallBack != null) videoAllCallBack.onPrepared(url, title, this);
    }

    private void clickStartIcon() {
        if (currentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (videoAllCallBack != null) videoAllCallBack.onClickStop(url, title, this);
        } else if (currentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
            if (videoAllCallBack != null) videoAllCallBack.onClickResume(url, title, this);
        } else {
            startPlayLogic();
        }
    }

    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) {
            setState(CURRENT_STATE_PAUSE);
        }
    }

    /**
     * seek is ignored; only a paused state turns back to playing.
     */
    public void onVideoResume(boolean seek) {
        if (currentState == CURRENT_STATE_PAUSE) {
            setState(CURRENT_STATE_PLAYING);
        }
    }

    /**
     * Only resets the state and the controls, as there is no media player to stop or free.
     */
    public void release() {
        setState(CURRENT_STATE_NORMAL);
    }

    public int getCurrentState() {
        return currentState;
    }

    private void setState(int state) {
        currentState = state;
        thumbImageView.setVisibility(state == CURRENT_STATE_PLAYING ? GONE : VISIBLE);
        thumbImageView.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        switch (state) {
            case CURRENT_STATE_PREPAREING:
                stateTextView.setText("加载中");
                break;
            case CURRENT_STATE_PLAYING:
                stateTextView.setText("播放中");
                break;
            case CURRENT_STATE_PAUSE:
                stateTextView.setText("已暂停");
                break;
            case CURRENT_STATE_ERROR:
                stateTextView.setText("播放失败");
                break;
            default:
                stateTextView.setText("");
                break;
        }
    }

    /** The player on show: the full-window copy while there is one, else this. */
    public GSYVideoPlayer getCurrentPlayer() {
        return fullWindowPlayer != null ? fullWindowPlayer : this;
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        // Gives this when no full-window copy is shown, where the library gives null.
        return fullWindowPlayer != null ? fullWindowPlayer : this;
    }

    public boolean isIfCurrentIsFullscreen() {
        return ifCurrentIsFullscreen;
    }

    /** Shows a copy of this player (same class, built with fullFlag true) over the whole window. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored here, whereas the library hides those bars while the
        // full-window copy is shown.
        Activity activity = findActivity(context);
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, Boolean.TRUE);
        } catch (Exception e) {
            throw new IllegalStateException("the player needs a (Context, Boolean) constructor", e);
        }
        full.ifCurrentIsFullscreen = true;
        full.smallWindowPlayer = this;
        full.videoAllCallBack = videoAllCallBack;
        full.lockClickListener = lockClickListener;
        full.mapHeadData = mapHeadData;
        full.speed = speed;
        full.setUp(url, false, title);
        full.setState(currentState);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(full,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullWindowPlayer = full;
        if (videoAllCallBack != null) videoAllCallBack.onEnterFullscreen(url, title, full);
        return full;
    }

    private void quitWindowFullscreen() {
        GSYVideoPlayer full = fullWindowPlayer;
        if (full == null) {
            return;
        }
        fullWindowPlayer = null;
        speed = full.speed;
        setState(full.currentState);
        ((ViewGroup) full.getParent()).removeView(full);
        if (videoAllCallBack != null) videoAllCallBack.onQuitFullscreen(url, title, this);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Only stores the speed, which getSpeed reads back and the full-window copy inherits; playback
     * does not change.
     */
    public void setSpeedPlaying(float speed, boolean soundTouch) {
        this.speed = speed;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    /**
     * Kept and copied to the full-window copy but never called, as there is no lock control here.
     */
    public void setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }

    public void setMapHeadData(Map<String, String> mapHeadData) {
        this.mapHeadData = mapHeadData;
    }
}
