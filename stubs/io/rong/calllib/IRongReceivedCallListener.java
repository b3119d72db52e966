// Stand-in for RongCloud CallLib's io.rong.calllib.IRongReceivedCallListener (call service not
// available here): told of incoming calls; with no remote party none ever comes.
package io.rong.calllib;

public interface IRongReceivedCallListener {
    void onReceivedCall(RongCallSession callSession);

    void onCheckPermission(RongCallSession callSession);
}
