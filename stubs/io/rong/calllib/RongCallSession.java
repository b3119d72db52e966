// Stand-in for RongCloud CallLib's io.rong.calllib.RongCallSession (call service not available
// here): one call: its id, the conversation it belongs to, caller, media type and extra (the
// order code).
package io.rong.calllib;

import java.io.Serializable;

import io.rong.imlib.model.Conversation;

public class RongCallSession implements Serializable {

    private final String callId;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String callerUserId;
    private final RongCallCommon.CallMediaType mediaType;
    private final String extra;

    public RongCallSession(String callId, Conversation.ConversationType conversationType, String targetId,
                           String callerUserId, RongCallCommon.CallMediaType mediaType, String extra) {
        this.callId = callId;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.callerUserId = callerUserId;
        this.mediaType = mediaType;
        this.extra = extra;
    }

    public String getCallId() {
        return callId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getCallerUserId() {
        return callerUserId;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    public String getExtra() {
        return extra;
    }
}
