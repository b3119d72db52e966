// Stand-in for RongCloud IMKit's io.rong.imkit.RongIM (chat service not available here): the
// kit's entry point, passing calls on to the stand-in client io.rong.imlib.RongIMClient (messages
// kept in memory, no remote party) and keeping the app's listeners, user info and unread observers.
package io.rong.imkit;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    private static final RongIM instance = new RongIM();
    private static ConversationClickListener conversationClickListener;
    private static ConversationListBehaviorListener conversationListBehaviorListener;
    private static String appKey;

    private final List<IUnReadMessageObserver> unReadObservers = new ArrayList<>();
    private final List<Conversation.ConversationType[]> unReadTypes = new ArrayList<>();
    private boolean messageAttachedUserInfo;

    public static RongIM getInstance() {
        return instance;
    }

    public static void init(Context context) {
        init(context, null);
    }

    /**
     * The key is only stored in this stub and nothing reads it, unlike IMKit, which uses the app
     * key to initialise the SDK for that app.
     */
    public static void init(Context context, String key) {
        appKey = key;
        RongIMClient.init(context);
        RongContext.init(context);
        RongExtensionManager.getInstance().registerExtensionModule(new DefaultExtensionModule());
        RongIMClient.getInstance().addOnChangeListener(instance::notifyUnReadObservers);
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongContext.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongContext.getInstance().putUserInfo(userInfo);
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (messageAttachedUserInfo && message.getContent() != null && message.getContent().getUserInfo() == null) {
            message.getContent().setUserInfo(RongContext.getInstance().getCurrentUserInfo());
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(callback);
    }

    public Conversation getConversation(Conversation.ConversationType type, String targetId) {
        return RongIMClient.getInstance().getConversation(type, targetId);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus status, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setMessageReceivedStatus(messageId, status, callback);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(type, targetId, callback);
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessages(type, targetId, callback);
    }

    public void deleteRemoteMessages(Conversation.ConversationType type, String targetId, Message[] messages, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().deleteRemoteMessages(type, targetId, messages, callback);
    }

    /** Downloads a file message and tells FileMessageEvent subscribers (io.rong.eventbus) too. */
    public void downloadMediaMessage(Message message, IRongCallback.IDownloadMediaMessageCallback callback) {
        RongIMClient.getInstance().downloadMediaMessage(message, new IRongCallback.IDownloadMediaMessageCallback() {
            @Override
            public void onSuccess(Message m) {
                callback.onSuccess(m);
                io.rong.eventbus.EventBus.getDefault().post(new io.rong.imkit.model.Event.FileMessageEvent(m, io.rong.imkit.model.Event.FileMessageEvent.CALLBACK_SUCCESS, 100, null));
            }

            @Override
            public void onProgress(Message m, int progress) {
                callback.onProgress(m, progress);
                io.rong.eventbus.EventBus.getDefault().post(new io.rong.imkit.model.Event.FileMessageEvent(m, io.rong.imkit.model.Event.FileMessageEvent.CALLBACK_PROGRESS, progress, null));
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                callback.onError(m, errorCode);
                io.rong.eventbus.EventBus.getDefault().post(new io.rong.imkit.model.Event.FileMessageEvent(m, io.rong.imkit.model.Event.FileMessageEvent.CALLBACK_ERROR, 0, errorCode));
            }

            @Override
            public void onCanceled(Message m) {
                callback.onCanceled(m);
                io.rong.eventbus.EventBus.getDefault().post(new io.rong.imkit.model.Event.FileMessageEvent(m, io.rong.imkit.model.Event.FileMessageEvent.CALLBACK_CANCEL, 0, null));
            }
        });
    }

    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        unReadObservers.add(observer);
        unReadTypes.add(types);
        observer.onCountChanged(RongIMClient.getInstance().getTotalUnreadCount(types));
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        int index = unReadObservers.indexOf(observer);
        if (index >= 0) {
            unReadObservers.remove(index);
            unReadTypes.remove(index);
        }
    }

    private void notifyUnReadObservers() {
        for (int i = 0; i < unReadObservers.size(); i++) {
            unReadObservers.get(i).onCountChanged(RongIMClient.getInstance().getTotalUnreadCount(unReadTypes.get(i)));
        }
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }
}
