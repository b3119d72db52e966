/*
 * Conversation screen built on the RongIM conversation fragment. For both local and remote
 * history, the base class loads the page as usual, and a second query for the same page then
 * deletes call-termination messages and text messages with empty content from storage. Page start
 * and end are reported to Umeng analytics on resume and pause. Pressing the voice input toggle
 * while a VoIP call is occupying the device shows a notice but still passes the touch on.
 */
package com.zalravan.mft.rongcloud.legalaidservices;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.zalravan.mft.R;
import com.zalravan.mft.rongcloud.CallConfig;
import com.zalravan.mft.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.common.RLog;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.List;

public class ChatFragment extends io.rong.imkit.fragment.ConversationFragment {

    private final String TAG = ChatFragment.class.getSimpleName();

    @Override
    public void getHistoryMessage(Conversation.ConversationType conversationType, String targetId, int oldestMessageId, int count, LoadMessageDirection direction, IHistoryDataResultCallback<List<Message>> callback) {
        // The base call loads and delivers the page through the callback; the separate query below
        // only prunes stored messages and does not change what this callback receives.
        super.getHistoryMessage(conversationType, targetId, oldestMessageId, count, direction, callback);

        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, oldestMessageId, count, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages != null && messages.size() > 0) {
                    // Each message is checked on its own. Call-termination messages are always
                    // deleted, text messages only when their content is null or empty, and other
                    // types are kept. Example: a page of text "hi", a call-termination message
                    // with id 7 and an empty text with id 9 leads to two deletes, for ids 7 and 9.
                    for (int i = 0; i < messages.size(); i++) {
                        MessageContent messageContent = messages.get(i).getContent();
                        if (messageContent instanceof CallSTerminateMessage) {
                            int[] messageIds = {messages.get(i).getMessageId()};
                            // Passing null as the callback means the outcome of the delete is not
                            // observed.
                            RongIMClient.getInstance().deleteMessages(messageIds, null);
                        } else if (messageContent instanceof TextMessage) {
                            TextMessage textMessage = (TextMessage) messageContent;
                            if (TextUtils.isEmpty(textMessage.getContent())) {
                                int[] messageIds = {messages.get(i).getMessageId()};
                                RongIMClient.getInstance().deleteMessages(messageIds, null);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // A failed query is only logged; nothing is deleted and the base load is
                // unaffected.
                RLog.e(TAG, "getHistoryMessages " + e);
            }
        });
    }

    @Override
    public void getRemoteHistoryMessages(Conversation.ConversationType conversationType, String targetId, long dateTime, int count, IHistoryDataResultCallback<List<Message>> callback) {
        // Same pruning as for local history, but for the server page before dateTime; the deletes
        // still target the local message ids.
        super.getRemoteHistoryMessages(conversationType, targetId, dateTime, count, callback);

        RongIMClient.getInstance().getRemoteHistoryMessages(conversationType, targetId, dateTime, count, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages != null && messages.size() > 0) {
                    for (int i = 0; i < messages.size(); i++) {
                        MessageContent messageContent = messages.get(i).getContent();
                        if (messageContent instanceof CallSTerminateMessage) {
                            int[] messageIds = {messages.get(i).getMessageId()};
                            RongIMClient.getInstance().deleteMessages(messageIds, null);
                        } else if (messageContent instanceof TextMessage) {
                            TextMessage textMessage = (TextMessage) messageContent;
                            if (TextUtils.isEmpty(textMessage.getContent())) {
                                int[] messageIds = {messages.get(i).getMessageId()};
                                RongIMClient.getInstance().deleteMessages(messageIds, null);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                RLog.e(TAG, "getRemoteHistoryMessages " + e);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page started in onResume, keyed by the class name so the start and
        // end match.
        MobclickAgent.onPageEnd(ChatFragment.class.getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ChatFragment.class.getName());
    }

    @Override
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
        // The check runs only on the initial press, not on move or release events.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {//触摸动作是按下

            // When the VoIP check reports the device busy, a toast tells the user; the check is
            // called with false as its second argument.
            if (CallConfig.isVoipOccupying(getContext(), false))
                ToastUtils.showToast((CharSequence) getString(R.string.rc_voip_occupying));
        }
        // Called in all cases, so the base voice input handling still receives the event after the
        // notice.
        super.onVoiceInputToggleTouch(v, event);

    }
}
