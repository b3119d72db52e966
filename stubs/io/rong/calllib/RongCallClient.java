// Stand-in for RongCloud CallLib's io.rong.calllib.RongCallClient (call service not available
// here). startCall reports the call as outgoing; the other party is a stand-in too, answered by the
// call screen (io.rong.callkit.SingleCallActivity) through acceptCall: the call then connects and,
// for video, the other party joins with its video. hangUpCall ends it (reason HANGUP); no call
// ever comes in.
package io.rong.calllib;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.util.List;
import java.util.UUID;

import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class RongCallClient {

    private static final RongCallClient instance = new RongCallClient();
    private static IRongReceivedCallListener receivedCallListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IRongCallListener callListener;
    private RongCallSession callSession;

    public static RongCallClient getInstance() {
        return instance;
    }

    public static void setReceivedCallListener(IRongReceivedCallListener listener) {
        receivedCallListener = listener;
    }

    public void setVoIPCallListener(IRongCallListener listener) {
        callListener = listener;
    }

    /** The call going on now, or null. */
    public RongCallSession getCallSession() {
        return callSession;
    }

    public String startCall(Conversation.ConversationType conversationType, String targetId, List<String> userIds,
                            RongCallCommon.CallMediaType mediaType, String extra) {
        RongCallSession session = new RongCallSession(UUID.randomUUID().toString(), conversationType, targetId,
                RongIMClient.getInstance().getCurrentUserId(), mediaType, extra);
        callSession = session;
        IRongCallListener listener = callListener;
        if (listener != null) {
            mainHandler.post(() -> listener.onCallOutgoing(session, null));
        }
        return session.getCallId();
    }

    /** The call is answered: it connects and, for video, the other party joins with its video. */
    public void acceptCall(String callId) {
        RongCallSession session = callSession;
        IRongCallListener listener = callListener;
        if (session == null || !session.getCallId().equals(callId) || listener == null) {
            return;
        }
        mainHandler.post(() -> {
            if (callSession != session) {
                return;
            }
            listener.onCallConnected(session, null);
            if (session.getMediaType() == RongCallCommon.CallMediaType.VIDEO) {
                listener.onRemoteUserJoined(session.getTargetId(), session.getMediaType(), 1,
                        new SurfaceView(RongIMClient.getInstance().getContext()));
            }
        });
    }

    /** Ends the call and files its end in the conversation, as the service does. */
    public void hangUpCall(String callId) {
        RongCallSession session = callSession;
        if (session == null || (callId != null && !callId.equals(session.getCallId()))) {
            return;
        }
        callSession = null;
        RongIMClient.getInstance().sendMessage(Message.obtain(session.getTargetId(), session.getConversationType(),
                new CallSTerminateMessage()), null, null, null);
        IRongCallListener listener = callListener;
        if (listener != null) {
            mainHandler.post(() -> listener.onCallDisconnected(session, RongCallCommon.CallDisconnectedReason.HANGUP));
        }
    }

    public void hangUpCall() {
        hangUpCall(null);
    }
}
