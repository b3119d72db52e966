/*
 * Callback contract for call events: the call starting with its base time, session id and media
 * type, a remote video surface becoming ready, the call disconnecting with reason and recording
 * flag, and mute or hands-free changes.
 */
package com.zalravan.mft.rongcloud.callback;

import android.view.SurfaceView;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

/**
 * 通话相关回调
 */
public interface CallEventListener {
    void onCallStarted(long baseTime, String sessionId, String mediaType);

    void onRemoteVideoReady(RongCallSession profile, SurfaceView surfaceView, String userId);

    void onCallDisconnected(RongCallSession profile, RongCallCommon.CallDisconnectedReason reason, String sessionId, boolean isNetworkReceive, boolean mIsRecord, long baseTime);

    void onMediaStateChanged(boolean isMute, boolean isHandsFree);

}
