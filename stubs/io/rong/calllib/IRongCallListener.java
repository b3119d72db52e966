// Stand-in for RongCloud CallLib's io.rong.calllib.IRongCallListener (call service not available
// here): told that a call went out, that it connected, that the other party joined (with its video
// for a video call) and that it ended.
package io.rong.calllib;

import android.view.SurfaceView;

public interface IRongCallListener {
    void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo);

    void onCallConnected(RongCallSession callSession, SurfaceView localVideo);

    void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo);

    void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason);
}
