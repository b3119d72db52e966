package com.zalravan.mft.rongcloud;

/**
 * The last video consultation a user started: who called whom for which order, and how it
 * ended, kept so a call that broke off can be offered again.
 */
public class CallSession {

    /**
     * Every string field starts as null and no setter checks its argument. Readers of a session
     * should expect null for any field not yet set.
     */
    private String callerAccount;
    private String callerNickName;
    private String callerImageUrl;
    private String callerSid;
    private String targetId;
    private String targetName;
    private String targetIconUrl;
    private String orderCode;
    /**
     * The id of the call itself, kept apart from orderCode, which names the order the call was
     * made for.
     */
    private String callId;
    /** Seconds the call lasted. */
    private long duration;
    /** Whether the call ended by an error rather than a hang-up. */
    private boolean callError;

    public String getCallerAccount() {
        return callerAccount;
    }

    public void setCallerAccount(String callerAccount) {
        this.callerAccount = callerAccount;
    }

    public void setCallerNickName(String callerNickName) {
        this.callerNickName = callerNickName;
    }

    public void setCallerImageUrl(String callerImageUrl) {
        this.callerImageUrl = callerImageUrl;
    }

    public void setCallerSid(String callerSid) {
        this.callerSid = callerSid;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetIconUrl() {
        return targetIconUrl;
    }

    public void setTargetIconUrl(String targetIconUrl) {
        this.targetIconUrl = targetIconUrl;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isCallError() {
        return callError;
    }

    /**
     * Starts as false. Only an explicit set marks the session as broken off.
     */
    public void setCallError(boolean callError) {
        this.callError = callError;
    }
}
