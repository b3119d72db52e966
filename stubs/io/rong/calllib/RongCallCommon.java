// Stand-in for RongCloud CallLib's io.rong.calllib.RongCallCommon (call service not available
// here): a call's media type and the reasons a call ends.
package io.rong.calllib;

public class RongCallCommon {

    public enum CallMediaType {
        AUDIO, VIDEO
    }

    public enum CallDisconnectedReason {
        CANCEL, REJECT, HANGUP, BUSY_LINE, NO_RESPONSE, NETWORK_ERROR, INIT_VIDEO_ERROR,
        SERVICE_DISCONNECTED, REMOTE_CANCEL, REMOTE_REJECT, REMOTE_HANGUP, REMOTE_BUSY_LINE,
        REMOTE_NO_RESPONSE, REMOTE_NETWORK_ERROR
    }
}
