// Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient (chat service not available here).
// There is no server and no remote party: connect accepts the token the backend gave and reports
// the user id it stands for; messages sent, and those of the other party handed in through
// receiveMessage, are kept in memory and listed back as history and conversations. Results are
// delivered on the main thread, as the service does.
package io.rong.imlib;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;

public class RongIMClient {

    private static final RongIMClient instance = new RongIMClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Context context;
    private String currentUserId;
    private boolean connected;
    private final List<Message> messages = new ArrayList<>();
    private final List<Runnable> changeListeners = new ArrayList<>();
    private int nextMessageId = 1;
    private ConnectionStatusListener connectionStatusListener;
    private OnReceiveMessageListener onReceiveMessageListener;
    private final List<OnReceiveMessageListener> receiveListeners = new ArrayList<>();

    public static RongIMClient getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * The token is the one the backend handed out at login: "token-" and the account it belongs
     * to, which is the user id. An empty token is refused as incorrect.
     */
    public static RongIMClient connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            post(() -> {
                if (callback != null) callback.onTokenIncorrect();
            });
            instance.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            return instance;
        }
        // Any nonempty token is accepted. The user id is the text after the first '-', or the
        // whole token when it has none, because indexOf gives -1 and substring then starts at 0.
        // The service instead checks the token on its server and can report it incorrect.
        String userId = token.substring(token.indexOf('-') + 1);
        instance.currentUserId = userId;
        // Both statuses are posted at once with no network step, unlike the service, where
        // CONNECTING lasts until its server answers and can end in failure.
        instance.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        instance.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        post(() -> {
            if (callback != null) callback.onSuccess(userId);
        });
        return instance;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        instance.connectionStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        instance.onReceiveMessageListener = listener;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void disconnect() {
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public void logout() {
        disconnect();
        currentUserId = null;
    }

    /** Told on the main thread, to the listener set by then (it is often set just after connect). */
    private void setStatus(ConnectionStatusListener.ConnectionStatus status) {
        connected = status == ConnectionStatusListener.ConnectionStatus.CONNECTED;
        post(() -> {
            ConnectionStatusListener listener = connectionStatusListener;
            if (listener != null) {
                listener.onChanged(status);
            }
        });
    }

    static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    // ---- sending and keeping ----

    public Message sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored here, while the service uses them for the push
        // notification an offline receiver gets. Nothing leaves the device: the message is only
        // kept and reported sent.
        if (!connected) {
            post(() -> {
                if (callback != null) {
                    callback.onAttached(message);
                    callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE);
                }
            });
            return message;
        }
        synchronized (messages) {
            message.setMessageId(nextMessageId++);
            message.setSenderUserId(currentUserId);
            message.setSentTime(System.currentTimeMillis());
            message.setReceivedTime(message.getSentTime());
            message.getReceivedStatus().setRead();
            messages.add(message);
        }
        changed();
        post(() -> {
            if (callback != null) {
                callback.onAttached(message);
                callback.onSuccess(message);
            }
        });
        return message;
    }

    // ---- receiving ----

    /**
     * The receive path: a message of the other party arrives (there is no server, so whoever stands
     * for that party hands it in). It is kept unread and told, on the main thread, to the kit's
     * receive listeners and to the app's listener.
     */
    public void receiveMessage(Message message) {
        synchronized (messages) {
            message.setMessageId(nextMessageId++);
            message.setReceivedTime(System.currentTimeMillis());
            if (message.getSentTime() == 0) message.setSentTime(message.getReceivedTime());
            messages.add(message);
        }
        changed();
        post(() -> {
            for (OnReceiveMessageListener listener : new ArrayList<>(receiveListeners)) {
                listener.onReceived(message, 0);
            }
            if (onReceiveMessageListener != null) {
                onReceiveMessageListener.onReceived(message, 0);
            }
        });
    }

    /** The kit's screens listen here (the app's own listener is set by setOnReceiveMessageListener). */
    public void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListeners.add(listener);
    }

    public void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListeners.remove(listener);
    }

    public Message findMessage(int messageId) {
        synchronized (messages) {
            for (Message message : messages) {
                if (message.getMessageId() == messageId) {
                    return message;
                }
            }
        }
        return null;
    }

    private List<Message> conversationMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = new ArrayList<>();
        synchronized (messages) {
            for (Message message : messages) {
                if (message.getConversationType() == type && TextUtils.equals(message.getTargetId(), targetId)) {
                    list.add(message);
                }
            }
        }
        return list;
    }

    /** Runs the listener (on the main thread) after each change of the kept messages. */
    public void addOnChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    private void changed() {
        for (Runnable listener : new ArrayList<>(changeListeners)) {
            post(listener);
        }
    }

    // ---- history ----

    /** Kept messages older than oldestMessageId (all when it is 0 or less), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, String objectName, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        List<Message> list = new ArrayList<>();
        List<Message> all = conversationMessages(type, targetId);
        Collections.reverse(all);
        for (Message message : all) {
            if (list.size() >= count) break;
            if (oldestMessageId > 0 && message.getMessageId() >= oldestMessageId) continue;
            if (objectName != null && !objectName.equals(message.getObjectName())) continue;
            list.add(message);
        }
        post(() -> callback.onSuccess(list));
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        getHistoryMessages(type, targetId, null, oldestMessageId, count, callback);
    }

    /** There is no server that holds more than this device keeps, so the remote history is empty. */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long dateTime, int count, ResultCallback<List<Message>> callback) {
        post(() -> callback.onSuccess(new ArrayList<>()));
    }

    // ---- conversations ----

    public List<Conversation> getConversationList() {
        Map<String, List<Message>> byTarget = new LinkedHashMap<>();
        synchronized (messages) {
            for (Message message : messages) {
                String key = message.getConversationType().getValue() + "/" + message.getTargetId();
                List<Message> list = byTarget.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    byTarget.put(key, list);
                }
                list.add(message);
            }
        }
        List<Conversation> conversations = new ArrayList<>();
        for (List<Message> list : byTarget.values()) {
            Message latest = list.get(list.size() - 1);
            conversations.add(new Conversation(latest.getConversationType(), latest.getTargetId(), latest, unread(list)));
        }
        // newest conversation first
        Collections.sort(conversations, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return conversations;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list = getConversationList();
        post(() -> callback.onSuccess(list));
    }

    public Conversation getConversation(Conversation.ConversationType type, String targetId) {
        List<Message> list = conversationMessages(type, targetId);
        return new Conversation(type, targetId, list.isEmpty() ? null : list.get(list.size() - 1), unread(list));
    }

    private int unread(List<Message> list) {
        int count = 0;
        for (Message message : list) {
            if (!TextUtils.equals(message.getSenderUserId(), currentUserId) && !message.getReceivedStatus().isRead()) {
                count++;
            }
        }
        return count;
    }

    public int getTotalUnreadCount(Conversation.ConversationType... types) {
        int count = 0;
        for (Conversation conversation : getConversationList()) {
            if (types.length == 0 || Arrays.asList(types).contains(conversation.getConversationType())) {
                count += conversation.getUnreadMessageCount();
            }
        }
        return count;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        for (Message message : conversationMessages(type, targetId)) {
            message.getReceivedStatus().setRead();
        }
        changed();
        success(callback, true);
    }

    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus receivedStatus, ResultCallback<Boolean> callback) {
        Message message = findMessage(messageId);
        if (message != null) {
            message.setReceivedStatus(receivedStatus);
            changed();
        }
        success(callback, message != null);
    }

    // ---- deleting ----

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        synchronized (messages) {
            for (int id : messageIds) {
                Message message = findMessage(id);
                if (message != null) {
                    messages.remove(message);
                }
            }
        }
        changed();
        success(callback, true);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (messages) {
            messages.removeAll(conversationMessages(type, targetId));
        }
        changed();
        success(callback, true);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        deleteMessages(type, targetId, callback);
    }

    public void deleteRemoteMessages(Conversation.ConversationType type, String targetId, Message[] toDelete, OperationCallback callback) {
        // No server is asked. Only the messages kept on this device, matched by id, are removed,
        // and the callback gets onSuccess even when none matched, unlike the service, which
        // deletes them on its server.
        synchronized (messages) {
            for (Message message : toDelete) {
                Message kept = findMessage(message.getMessageId());
                if (kept != null) {
                    messages.remove(kept);
                }
            }
        }
        changed();
        post(() -> {
            if (callback != null) callback.onSuccess();
        });
    }

    private static <T> void success(ResultCallback<T> callback, T value) {
        if (callback != null) {
            post(() -> callback.onSuccess(value));
        }
    }

    // ---- media ----

    /**
     * Fetches a file message's file from its address into this app's files folder (a file already
     * on this device is reported at once).
     */
    public void downloadMediaMessage(Message message, IRongCallback.IDownloadMediaMessageCallback callback) {
        // Only file messages are downloaded here. Any other content, such as an image, fails with
        // PARAMETER_ERROR, whereas the service downloads each of its media message types.
        if (!(message.getContent() instanceof FileMessage)) {
            post(() -> callback.onError(message, ErrorCode.PARAMETER_ERROR));
            return;
        }
        FileMessage file = (FileMessage) message.getContent();
        if (file.getLocalPath() != null && new File(file.getLocalPath().getPath()).exists()) {
            post(() -> callback.onSuccess(message));
            return;
        }
        if (file.getFileUrl() == null || context == null) {
            post(() -> callback.onError(message, ErrorCode.RC_MSG_RESP_TIMEOUT));
            return;
        }
        new Thread(() -> {
            File dir = new File(context.getFilesDir(), "rong/file");
            dir.mkdirs();
            File target = new File(dir, message.getMessageId() + "_" + file.getName());
            try (InputStream in = new URL(file.getFileUrl().toString()).openStream();
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                file.setLocalPath(Uri.fromFile(target));
                file.setSize(target.length());
                post(() -> {
                    // Progress is reported once, at 100, after the whole copy, unlike the service,
                    // which reports it step by step as the download goes.
                    callback.onProgress(message, 100);
                    callback.onSuccess(message);
                });
            } catch (Exception e) {
                target.delete();
                post(() -> callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE));
            }
        }).start();
    }

    // ---- callbacks and codes ----

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus connectionStatus);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT,
            TOKEN_INCORRECT, SERVER_INVALID, CONN_USER_BLOCKED
        }
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public enum ErrorCode {
        PARAMETER_ERROR(33003, "parameter error"),
        RC_NET_UNAVAILABLE(30002, "network unavailable"),
        RC_MSG_RESP_TIMEOUT(30003, "no response"),
        UNKNOWN(-1, "unknown");

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
