// Stand-in for RongCloud IMKit's io.rong.imkit.fragment.ConversationFragment (chat service not
// available here): a plain chat screen for the conversation named by setUri
// (rong://<package>/conversation/<type>?targetId=<id>). It lists the kept messages of that
// conversation, oldest first, and sends the text typed into its input bar (the view with the id
// named "rc_extension"). A message of this conversation that arrives while the screen shows is
// listed at once.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {

    private static final int PAGE_SIZE = 50;

    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private MessageListAdapter adapter;
    private final RongIMClient.OnReceiveMessageListener receiver = (message, left) -> {
        if (message.getConversationType() == conversationType && TextUtils.equals(message.getTargetId(), targetId)) {
            loadMessages();
        }
        return false;
    };

    public enum LoadMessageDirection {
        DOWN, UP
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        adapter = onResolveAdapter(context);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
            if (listener != null) {
                listener.onMessageClick(context, view, adapter.getItem(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        RongExtension extension = new RongExtension(context);
        int id = context.getResources().getIdentifier("rc_extension", "id", context.getPackageName());
        extension.setId(id != 0 ? id : View.generateViewId());
        extension.setOnSendListener(this::sendText);
        root.addView(extension, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    public void setUri(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (!segments.isEmpty()) {
            String name = segments.get(segments.size() - 1);
            for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
                if (type.getName().equalsIgnoreCase(name)) {
                    conversationType = type;
                }
            }
        }
        targetId = uri.getQueryParameter("targetId");
        loadMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addOnReceiveMessageListener(receiver);
        loadMessages();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIMClient.getInstance().removeOnReceiveMessageListener(receiver);
    }

    private void loadMessages() {
        if (adapter == null || targetId == null) {
            return;
        }
        RongIM.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
        getHistoryMessage(conversationType, targetId, -1, PAGE_SIZE, LoadMessageDirection.UP, new IHistoryDataResultCallback<List<Message>>() {
            @Override
            public void onResult(List<Message> data) {
                List<Message> oldestFirst = new ArrayList<>(data);
                Collections.reverse(oldestFirst);
                adapter.setMessages(oldestFirst);
            }

            @Override
            public void onError() {
            }
        });
    }

    /** One page of kept history, newest first. */
    public void getHistoryMessage(Conversation.ConversationType conversationType, String targetId, int oldestMessageId, int count, LoadMessageDirection direction, IHistoryDataResultCallback<List<Message>> callback) {
        // The direction argument is not read in this stub, so UP and DOWN fetch the same page,
        // unlike IMKit's fragment, which uses it to choose between older and newer messages.
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, oldestMessageId, count, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                callback.onResult(messages);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError();
            }
        });
    }

    public void getRemoteHistoryMessages(Conversation.ConversationType conversationType, String targetId, long dateTime, int count, IHistoryDataResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getRemoteHistoryMessages(conversationType, targetId, dateTime, count, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                callback.onResult(messages);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError();
            }
        });
    }

    /** There are no read receipts here. */
    public void onReadReceiptStateClick(Message message) {
    }

    /** There is no voice input here. */
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
    }

    private void sendText(String text) {
        if (targetId == null) {
            return;
        }
        Message message = Message.obtain(targetId, conversationType, TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            // In this stub a message is listed only after sending succeeds, and a failed send
            // shows nothing, unlike IMKit, which lists the message when it is attached and then
            // marks it as sent or failed.
            @Override
            public void onSuccess(Message message) {
                adapter.add(message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
