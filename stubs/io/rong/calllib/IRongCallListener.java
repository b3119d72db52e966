// Stand-in for RongCloud CallLib's io.rong.calllib.IRongCallListener (call service not available
// here): told that a call went out and that it ended.
package io.rong.calllib;

import android.view.SurfaceView;

public interface IRongCallListener {
    void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo);

    void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason);
}
