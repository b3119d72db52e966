/*
 * Static call state shared app-wide, with entry points that start calls through RongCallClient.
 * setCallEventListener installs the SDK listener, which times calls with elapsedRealtime and
 * passes the talk duration and the end of the call to CallEventListener, tagged with the current
 * orderCode. startSingleCall and startMultiCall refuse while any call session exists, start the
 * call, and then open the call screen by an intent limited to this package. Every field is static
 * and unsynchronized, so this state describes one call at a time.
 */
package com.zalravan.mft.rongcloud;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.rongcloud.callback.CallEventListener;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;

import io.rong.callkit.RongCallAction;
import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.model.Conversation;

/**
 * 音视频通话配置
 * 发起单人、多人通话，记录当前通话的订单编号、拨打类型和聊天状态，并把通话事件转给 CallEventListener
 */
public class CallConfig {

    /**
     * 通话媒体类型
     */
    public enum CallMediaType {
        /**
         * toRongMediaType maps VIDEO to the SDK's video type and anything else to audio.
         */
        CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO
    }

    /**
     * 当前通话的订单编号
     */
    private static String orderCode;
    /**
     * 拨打类型：0 订单通话，1 咨询通话
     */
    private static int callType;
    /**
     * 会话界面是否可以聊天
     */
    private static boolean chatAble;
    /**
     * 聊天界面是否打开
     */
    private static boolean chatOpen;
    /**
     * 通话开始的时间
     */
    private static long startTime;
    /**
     * 当前通话是否已接通
     */
    private static boolean connected;
    /**
     * Only one listener is held; each set replaces the previous one.
     */
    private static CallEventListener callEventListener;

    /**
     * Stays until changed; it is attached to every forwarded event and sent as the extra of
     * multi-person calls.
     */
    public static void setOrderCode(String code) {
        orderCode = code;
    }

    public static void setChatAble(boolean able) {
        chatAble = able;
    }

    public static void setChatOpen(boolean open) {
        chatOpen = open;
    }

    /**
     * Set only by startSingleCall, so a multi-person call leaves the previous value in place.
     */
    public static int getCallType() {
        return callType;
    }

    /**
     * 聊天界面的来源，同拨打类型：1 为咨询
     */
    public static int getSourceType() {
        return callType;
    }

    /**
     * 对方的用户类型：当前用户是律师时对方为普通用户(0)，否则对方为律师(1)
     */
    public static int getUserType() {
        User user = PrefsStore.getUser();
        // Gives 0 when the saved user's role id equals defaultPageType, and 1 otherwise, including
        // when no user is saved.
        return user != null && AppConstants.defaultPageType == user.getRoleId() ? 0 : 1;
    }

    /**
     * 通话状态：0 空闲，1 通话中
     */
    public static int getCallState() {
        // Any session at all counts as in call, including one that is still ringing.
        return RongCallClient.getInstance().getCallSession() == null ? 0 : 1;
    }

    /**
     * 是否在通话中
     *
     * @param showToast 通话中时是否提示
     */
    public static boolean isInCall(Context context, boolean showToast) {
        boolean inCall = getCallState() != 0;
        if (inCall && showToast) {
            // Shows the toast only when both a call exists and showToast is true.
            ToastUtils.show(context.getString(R.string.rc_voip_occupying));
        }
        return inCall;
    }

    /**
     * 音视频通话是否占用着麦克风
     */
    public static boolean isVoipOccupying(Context context, boolean showToast) {
        return isInCall(context, showToast);
    }

    public static void setCallEventListener(CallEventListener listener) {
        callEventListener = listener;
        // Each call installs a new SDK listener. It reads callEventListener when each event
        // arrives, so passing null stops forwarding while timing still runs.
        RongCallClient.getInstance().setVoIPCallListener(new IRongCallListener() {
            @Override
            public void onCallOutgoing(RongCallSession callSession, android.view.SurfaceView localVideo) {
                // Sets the start time when dialing, so a call that never connects still has a
                // start time.
                startTime = SystemClock.elapsedRealtime();
            }

            @Override
            public void onCallConnected(RongCallSession callSession, android.view.SurfaceView localVideo) {
                // Reset again on connect, so the reported duration counts talk time, not ringing.
                startTime = SystemClock.elapsedRealtime();
                connected = true;
            }

            @Override
            public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, android.view.SurfaceView remoteVideo) {
                // Only a join that brings a video view is forwarded; audio joins, whose view is
                // null, are ignored.
                if (callEventListener != null && remoteVideo != null) {
                    callEventListener.onRemoteVideoReady(RongCallClient.getInstance().getCallSession(), remoteVideo, orderCode);
                }
            }

            @Override
            public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
                // Integer seconds, truncated. For example, connecting at 100000 ms and ending at
                // 165500 ms gives 65.
                long duration = (SystemClock.elapsedRealtime() - startTime) / 1000;
                // Reported only for a call that actually connected and has a session.
                if (callEventListener != null && connected && callSession != null) {
                    // 通话时长：接通到挂断
                    callEventListener.onCallStarted(duration, callSession.getCallId(), orderCode);
                }
                // Cleared before the disconnect callback, so the next call starts out not
                // connected.
                connected = false;
                if (callEventListener != null) {
                    // The fourth argument is always false; the fifth is true only when the end
                    // reason is HANGUP.
                    callEventListener.onCallDisconnected(callSession, reason, orderCode, false,
                            reason == RongCallCommon.CallDisconnectedReason.HANGUP, duration);
                }
            }
        });
    }

    /**
     * 发起单人通话
     *
     * @param targetId    对方账号
     * @param serviceCode 业务编号，随通话带给对方
     * @param type        拨打类型
     */
    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType, String serviceCode, int type) {
        // A call already in progress shows the occupied toast and starts nothing.
        if (isInCall(context, true)) {
            return;
        }
        // Recorded only after the check passes, so a refused call leaves the old type in place.
        callType = type;
        // The only invitee is the target itself, and serviceCode goes along as the call's extra.
        RongCallClient.getInstance().startCall(Conversation.ConversationType.PRIVATE, targetId,
                Collections.singletonList(targetId), toRongMediaType(mediaType), serviceCode);
        Intent intent = new Intent(mediaType == CallMediaType.CALL_MEDIA_TYPE_VIDEO
                ? "io.rong.intent.action.voip.SINGLEVIDEO" : "io.rong.intent.action.voip.SINGLEAUDIO");
        intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
        intent.putExtra("targetId", targetId);
        intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
        // Required because context may not be an Activity, and starting an activity from any other
        // context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Limits the implicit action to this app's own call screens.
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    /**
     * 发起多人通话
     */
    public static void startMultiCall(Context context, Conversation.ConversationType conversationType, String targetId,
                                      CallMediaType mediaType, ArrayList<String> userIds) {
        if (isInCall(context, true)) {
            return;
        }
        // Uses the stored orderCode as the extra, unlike single calls, which take serviceCode.
        RongCallClient.getInstance().startCall(conversationType, targetId, userIds, toRongMediaType(mediaType), orderCode);
        Intent intent = new Intent(mediaType == CallMediaType.CALL_MEDIA_TYPE_VIDEO
                ? "io.rong.intent.action.voip.MULTIVIDEO" : "io.rong.intent.action.voip.MULTIAUDIO");
        intent.putExtra("conversationType", conversationType.getName().toLowerCase());
        intent.putExtra("targetId", targetId);
        intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
        // The call screen receives the same invitee list that was passed to startCall.
        intent.putStringArrayListExtra("invitedUsers", userIds);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    private static RongCallCommon.CallMediaType toRongMediaType(CallMediaType mediaType) {
        return mediaType == CallMediaType.CALL_MEDIA_TYPE_VIDEO ? RongCallCommon.CallMediaType.VIDEO : RongCallCommon.CallMediaType.AUDIO;
    }
}
