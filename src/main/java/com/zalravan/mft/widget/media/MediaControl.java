/*
 * Contract for a playback control bar that takes extra views to show and hide along with it.
 */
package com.zalravan.mft.widget.media;

import android.view.View;

/**
 * 播放控制条：随控制条一起显示的视图由 addAnchorView 加入
 */
public interface MediaControl {

    void addAnchorView(View view);
}
