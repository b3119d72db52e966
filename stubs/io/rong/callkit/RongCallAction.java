// Stand-in for RongCloud CallKit's io.rong.callkit.RongCallAction (call service not available
// here): what a call screen is opened for.
package io.rong.callkit;

public enum RongCallAction {
    ACTION_OUTGOING_CALL("ACTION_OUTGOING_CALL"),
    ACTION_INCOMING_CALL("ACTION_INCOMING_CALL"),
    ACTION_ADD_MEMBER("ACTION_ADD_MEMBER"),
    ACTION_RESUME_CALL("ACTION_RESUME_CALL");

    private final String name;

    RongCallAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
