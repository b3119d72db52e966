package com.zalravan.mft.rongcloud;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.model.eventbus.ConversatoinSizeEvent;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.util.ToastUtils;
import com.zalravan.mft.dialog.DialogHelper;


import io.rong.callkit.RongCallAction;
import io.rong.calllib.IRongReceivedCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.common.RLog;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;
import io.rong.push.rongpush.PushConnectivityManager;

import java.util.ArrayList;
import java.util.List;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 融云管理器
 */
public class RongCloudManager {

    private static final String TAG = "RCUtil";
    public final String testAccount = "testUser12";
    private static RongCloudManager instance;
    public String callerUserId;
    public String callerNickName;
    private Context context;
    /**
     * 标示是否有被呼叫
     */
    private boolean hasIncomingCall;
    private RongCallSession callSession;
    private UnReadMessageObserver unReadObserver = new UnReadMessageObserver();

    private RongCloudManager(Context mContext) {
        this.context = mContext;
    }

    /**
     * 融云管理器初始化
     */
    public static void init(Context mContext) {
        if (instance == null) {
            synchronized (RongCloudManager.class) {
                if (instance == null) {
                    instance = new RongCloudManager(mContext);
                }
            }
        }
    }

    /**
     * 返回单例对象
     */
    public static RongCloudManager getInstance() {
        return instance;
    }

    /**
     * 替换官方默认MODULE
     */
    private void replaceDefaultExtensionModule() {
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new CallPluginFilterModule());
            }
        }
    }

    /**
     * 注册VoIP电话接收着
     */
    public void registerReceivedCallListener(Context context) {
        //注册电话接收回调事件
        RongCallClient.setReceivedCallListener(new IRongReceivedCallListener() {
            @Override
            public void onCheckPermission(RongCallSession session) {
                RLog.d("VoIPReceiver", "onCheckPermissions");

                Log.d(TAG, "onCheckPermissions：" +
                        " CallerUserId: " + session.getCallerUserId() +
                        ", CallId: " + session.getCallId() +
                        ",TargetId: " + session.getTargetId() +
                        ", extra: " + session.getExtra());

                CallConfig.setOrderCode(session.getExtra());

                String localClassName = MyApplication.getInstance().getCurrentActivity().getLocalClassName();
                if ("rongcloud.ConversationActivity".equals(localClassName)) {
                    //获取用户信息
                    fetchUserInfo(session.getTargetId(), session.getCallId(), session.getExtra(),true);
                } else {
                    User user = PrefsStore.getUser();
                    if (user != null && AppConstants.defaultPageType == user.getRoleId()) {
                        updateServiceStatus(user, 2);
                    }
                    RongCloudManager.this.hasIncomingCall = true;
                    RongCloudManager.this.callSession = session;
                    //打开VoIP页面
                    launchCallActivity(context.getApplicationContext(), session, true);
                }
            }

            @Override
            public void onReceivedCall(RongCallSession session) {
                RLog.d("VoIPReceiver", "onReceivedCall");

                Log.d(TAG, "onReceivedCall：" +
                        " CallerUserId: " + session.getCallerUserId() +
                        ", CallId: " + session.getCallId() +
                        ", TargetId: " + session.getTargetId() +
                        ", extra: " + session.getExtra());

                CallConfig.setOrderCode(session.getExtra());

                String localClassName = MyApplication.getInstance().getCurrentActivity().getLocalClassName();
                if ("rongcloud.ConversationActivity".equals(localClassName)) {
                    //获取用户信息
                    fetchUserInfo(session.getTargetId(), session.getCallId(), session.getExtra(),true);
                } else {
                    User user = PrefsStore.getUser();
                    if (user != null && AppConstants.defaultPageType == user.getRoleId()) {
                        updateServiceStatus(user, 2);
                    }
                    RongCloudManager.this.hasIncomingCall = true;
                    RongCloudManager.this.callSession = session;
                    //打开VoIP页面
                    launchCallActivity(context.getApplicationContext(), session, false);
                }
            }
        });
    }

    /**
     * 断开连接
     */
    public void logout(){
        RongIM.getInstance().logout();
    }

    /**
     * 移除未读消息监听
     */
    public void removeUnReadObserver() {
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(unReadObserver);
    }

    /**
     * 设置会话界面操作的监听器
     */
    public void setConversationClickListener() {
        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                if (message.getContent() instanceof CallSTerminateMessage) {
                    return true;//拦截VoIP消息
                }
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        });
    }

    /**
     * 设置监听接收消息
     */
    public void setOnReceiveMessageListener() {
        RongIM.setOnReceiveMessageListener(new MessageReceiveListener());
    }

    /**
     * 单聊VoIP
     *
     * @param callerAccount   主叫账号
     * @param callerNickName  主叫昵称
     * @param callerImageUrl  主叫头像
     * @param callerSid       主叫sid
     * @param targetId        要和谁单聊
     * @param targetName      目标名称
     * @param targetIconUrl   目标头像
     * @param callMediaType   音视频
     * @param serviceCode     业务编号
     * @param callType        拨打类型
     */
    @SuppressLint("CheckResult")
    public void startSingleCall(Context context, String callerAccount, String callerNickName, String callerImageUrl, String callerSid,
                                String targetId, String targetName, String targetIconUrl,
                                CallConfig.CallMediaType callMediaType, String serviceCode, int callType) {
        if (!NetworkUtils.isConnected(context)) {
            Log.e(TAG, "network is disabled");
            ToastUtils.show(context.getString(R.string.voip_call_net_error_user));
            return;
        }
        String[] permissionList = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.PROCESS_OUTGOING_CALLS,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN};

        new RxPermissions((Activity) context)
                .request(permissionList)
                .subscribe(granted -> {
                    if (granted) {
                        if (NetworkUtils.getNetworkType(context) == 2 ||
                                NetworkUtils.getNetworkType(context) == 3 ||
                                NetworkUtils.getNetworkType(context) == 4 ||
                                NetworkUtils.getNetworkType(context) == 5) {
                            DialogHelper.showConfirmDialog((Activity) context, context.getString(R.string.in_the_mobile_network_if_continue),
                                    context.getString(R.string.continue_to), context.getString(R.string.cancel),
                                    false, () ->
                                            prepareCallInfo(context, callerAccount, callerNickName, callerImageUrl, callerSid,
                                                    targetId, targetName, targetIconUrl, callMediaType, serviceCode, callType),
                                    null);
                        } else if (NetworkUtils.getNetworkType(context) == 1) {
                            prepareCallInfo(context, callerAccount, callerNickName, callerImageUrl, callerSid, targetId,
                                    targetName, targetIconUrl, callMediaType, serviceCode, callType);
                        } else {
                            ToastUtils.show(context.getString(R.string.voip_call_net_error_user));
                        }
                    } else {
                        ToastUtils.show(context.getString(R.string.permission_tips));
                    }
                }, throwable -> {
                    Log.e(TAG, "prepareToStartSingleCall >>>> throwable");
                    ToastUtils.show(context.getString(R.string.voip_call_net_error_user));
                });
    }

    /**
     * 发送消息
     *
     * @param message 消息体
     */
    public static void sendMessage(Message message) {
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                Log.d(TAG, "sendMessage >>>> onAttached");
            }

            @Override
            public void onSuccess(Message message) {
                Log.d(TAG, "sendMessage >>>> onSuccess");
                RongCloudManager.getInstance().sendConversationListSize();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.d(TAG, "sendMessage >>>>  onError");
            }
        });
    }

    /**
     * 准备VoIP数据
     *
     * @param callerAccount  主叫账号
     * @param callerNickName 主叫昵称
     * @param callerImageUrl 主叫头像
     * @param callerSid      主叫sid
     * @param targetId       目标账号
     * @param targetName     目标名称
     * @param targetIconUrl  目标头像
     * @param callMediaType  音视频
     * @param serviceCode    业务编号
     * @param callType       拨打类型
     */
    private void prepareCallInfo(Context context, String callerAccount,
                                 String callerNickName, String callerImageUrl,
                                 String callerSid, String targetId,
                                 String targetName, String targetIconUrl,
                                 CallConfig.CallMediaType callMediaType, String serviceCode, int callType) {
        CallSession session = new CallSession();
        session.setCallerAccount(callerAccount);
        session.setCallerNickName(callerNickName);
        session.setCallerImageUrl(callerImageUrl);
        session.setCallerSid(callerSid);
        session.setTargetId(targetId);
        session.setTargetName(targetName);
        session.setTargetIconUrl(targetIconUrl);
        session.setOrderCode(serviceCode);
        PrefsStore.saveCallSession(session);
        CallConfig.setOrderCode(serviceCode);
        CallConfig.startSingleCall(context, targetId, callMediaType, serviceCode, callType);
    }

    /**
     * 初始化融云SDK
     */
    public void initRongIM(Context context) {
        RongIM.init(context);
    }

    public void initRongIMWithKey(Context context, String appKey) {
        RongIM.init(context, appKey);
    }

    /**
     * 连接融云服务器
     *
     * @param token 认证Token
     */
    public void connectRongIM(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "RC connect >>>> onError, errorCode: " + errorCode);
            }

            @Override
            public void onTokenIncorrect() {
                Log.e(TAG, "RC TOKEN_CLIENT incorrect");
            }

            @Override
            public void onSuccess(String userId) {
                Log.i(TAG, "RC connect >>>> onSuccess: " + userId);
                //连接融云服务器成功之后刷新用户信息缓存
                if (PrefsStore.hasUser()) {
                    User user = PrefsStore.getUser();
                    if (!TextUtils.isEmpty(user.getImageUrl())) {
                        UserInfo refreshUser;
                        if (user.getRoleId() == AppConstants.defaultPageType) {
                            refreshUser = new UserInfo(user.getUserAccount(),
                                    user.getRealName(), Uri.parse(user.getImageUrl()));
                        } else {
                            refreshUser = new UserInfo(user.getUserAccount(),
                                    user.getNickName(), Uri.parse(user.getImageUrl()));
                        }
                        RongIM.getInstance().refreshUserInfoCache(refreshUser);
                    }
                }
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                replaceDefaultExtensionModule();
                sendConversationListSize();
            }
        });
    }

    /**
     * 设置手机连接的监听器
     */
    public void setConnectionStatusCallback(ConnectionStatusCallback connectionStatusCallback) {
        RongIM.setConnectionStatusListener(connectionStatus -> {
            switch (connectionStatus) {
                case CONNECTED://连接成功。
                    Log.e(TAG, "RC connectionStatus: 连接成功");
                    if (connectionStatusCallback != null) {
                        connectionStatusCallback.onConnected(0, "RC connectionStatus: Connect Success.");
                    }
                    PushConnectivityManager.getInstance().connect();
                    break;
                case CONNECTING://连接中。
                    Log.e(TAG, "RC connectionStatus: 连接中");
                    if (connectionStatusCallback != null) {
                        connectionStatusCallback.onConnecting(1, "RC connectionStatus: Connecting");
                    }
                    break;
                case DISCONNECTED://断开连接。
                    Log.e(TAG, "RC connectionStatus: 断开连接");
                    if (connectionStatusCallback != null) {
                        connectionStatusCallback.onDisconnected(2, "RC connectionStatus: Disconnected");
                    }
                    break;
                case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线

                    Log.e(TAG, "RC connectionStatus: 用户账户在其他设备登录，本机会被踢掉线");
                    if (connectionStatusCallback != null) {
                        connectionStatusCallback.onKickedOffline(3, "RC connectionStatus: Login on the other device, and be kicked offline.");
                    }
                    break;
                case NETWORK_UNAVAILABLE://网络不可用。
                    Log.e(TAG, "RC connectionStatus: 网络不可用");
                    if (connectionStatusCallback != null) {
                        connectionStatusCallback.onNetworkUnavailable(-1, "RC connectionStatus: Network is unavailable.");
                    }
                    break;
                case TOKEN_INCORRECT://Token无效。
                    Log.e(TAG, "RC connectionStatus: Token incorrect");
                    if (connectionStatusCallback != null) {
                        connectionStatusCallback.onTokenIncorrect(4, "RC connectionStatus: Token incorrect.");
                    }
                    break;
                case SERVER_INVALID://服务器错误。
                    Log.e(TAG, "RC connectionStatus: Server invalid");
                    if (connectionStatusCallback != null) {
                        connectionStatusCallback.onServerInvalid(5, "RC connectionStatus: Server invalid.");
                    }
                    break;
                case CONN_USER_BLOCKED://被管理后台屏蔽提示
                    Log.e(TAG, "RC connectionStatus: User blocked by admin");
                    if (connectionStatusCallback != null) {
                        connectionStatusCallback.onUserBlocked(6, "RC connectionStatus: User blocked by admin");
                    }
                    break;
            }
        });
    }

    /**
     * 挂断单聊VoIP
     */
    public void hangUpCall(String targetId) {
        RongCallClient.getInstance().hangUpCall(targetId);
    }

    /**
     * 断开与融云服务器的连接并不再接收 Push 消息
     */
    public void disconnect() {
        RongIM.getInstance().disconnect();
    }

    /**
     * 清除会话未读状态
     *
     * @param conversationType 会话类型
     * @param targetId         目标Id
     * @param callback         回调
     */
    public void clearUnreadStatus(Conversation.ConversationType conversationType, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIM.getInstance().clearMessagesUnreadStatus(conversationType, targetId, callback);
    }

    /**
     * 删除会话消息
     *
     * @param conversationType 会话类型
     * @param targetId         目标Id
     * @param callback         回调
     */
    public void deleteConversationMessages(Conversation.ConversationType conversationType, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIM.getInstance().deleteMessages(conversationType, targetId, callback);
    }

    /**
     * 获取会话列表并发送单聊会话数量
     */
    public void sendConversationListSize() {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null && conversations.size() > 0) {
                    int size = 0;
                    for (Conversation conversation : conversations) {
                        if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE &&
                                !conversation.getSenderUserId().contains("_") && !conversation.getTargetId().contains("_")) {
                            MessageContent latestMessage = conversation.getLatestMessage();
                            if (latestMessage != null &&
                                    !(latestMessage instanceof TextMessage && "refuse".equals(((TextMessage) latestMessage).getExtra()))) {
                                size++;
                            }
                        }
                    }
                    if (size > 0) {
                        RxBus.getInstance().post(new ConversatoinSizeEvent(size));
                    } else {
                        RxBus.getInstance().post(new ConversatoinSizeEvent(0));
                    }
                } else {
                    RxBus.getInstance().post(new ConversatoinSizeEvent(0));
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Log.d(TAG, "sendMyConversationSize -> onError, errorCode: " + e);
                RxBus.getInstance().post(new ConversatoinSizeEvent(0));
            }
        });
    }

    /**
     * 依订单编号单聊VoIP
     */
    public void startCallWithOrder(Context context, String targetId, CallConfig.CallMediaType callMediaType, String serviceCode) {
        CallConfig.setOrderCode(serviceCode);
        CallConfig.startSingleCall(context, targetId, callMediaType, serviceCode, 0);
    }

    /**
     * 开启群聊VoIP
     *
     * @param context
     * @param conversationType 会话类型
     * @param targetId         讨论组或群组的Id
     * @param callMediaType    音视频
     * @param userIds          群聊VoIP时的用户Id
     */
    public void startGroupCall(Context context, Conversation.ConversationType conversationType,
                               String targetId, CallConfig.CallMediaType callMediaType, ArrayList<String> userIds) {
        CallConfig.startMultiCall(context, conversationType, targetId, callMediaType, userIds);
    }

    /**
     * 设置获取用户信息提供者
     *
     * @param userInfo 用户信息
     */
    public void setUserInfoProvider(final UserInfo userInfo) {
        if (userInfo != null) {
            Log.d(TAG, "getUserInfo >>>> userId: " + userInfo.getUserId() +
                    " ,name: " + userInfo.getName() +
                    ", portraitUri: " + userInfo.getPortraitUri());
        }
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {

            @Override
            public UserInfo getUserInfo(String userId) {
                return userInfo;
            }
        }, true);
    }

    @SuppressLint("CheckResult")
    private void fetchUserInfo(String account, String callId, String orderCode ,boolean startAcitity) {
        ApiRequests.getUserInfo(account)
                .doFinally(() -> {
                    if (startAcitity) {
                        sendAcceptBroadcast(account, callId, orderCode);
                    }
                }).subscribe(result -> {
            int mediaType = CallConfig.getUserType();
            if (result.getCode() == 200) {
                final String realName = result.getData().getRealName();
                final String nickName = result.getData().getNickName();
                final String imageUrl = result.getData().getImageUrl();
                Log.e(TAG, "realName: " + realName);
                Log.e(TAG, "nickName: " + nickName);
                Log.e(TAG, "imageUrl: " + imageUrl);
                if (mediaType == 0) {
                    UserInfo userInfo = new UserInfo(account, nickName,
                            !TextUtils.isEmpty(imageUrl) ? Uri.parse(imageUrl) : null);
                    setUserInfoProvider(userInfo);
                    RongContext.getInstance().setCurrentUserInfo(userInfo);
                } else if (1 == mediaType) {
                    UserInfo userInfo = new UserInfo(account, realName,
                            !TextUtils.isEmpty(imageUrl) ? Uri.parse(imageUrl) : null);
                    setUserInfoProvider(userInfo);
                    RongContext.getInstance().setCurrentUserInfo(userInfo);
                }
            } else {
                Log.e(TAG, "doGetUserImage failure, code: " + result.getCode() + ", msg: " + result.getMsg());
                UserInfo userInfo = new UserInfo(account, account, null);
                setUserInfoProvider(userInfo);
                RongContext.getInstance().setCurrentUserInfo(userInfo);
            }
        }, throwable -> {
            Log.e(TAG, "doGetUserImage throwable: " + throwable.getMessage());
            UserInfo userInfo = new UserInfo(account, account, null);
            setUserInfoProvider(userInfo);
            RongContext.getInstance().setCurrentUserInfo(userInfo);
        });
    }

    /**
     * 更新服务状态
     */
    @SuppressLint("CheckResult")
    public void updateServiceStatus(User user, int status) {
        try {
            ApiRequests.markCompleted(user.getUserAccount(), user.getSid(), status)
                    .subscribe(result -> {
                        if (result.getCode() == 200) {
                            Log.d(TAG, "updateServiceStatus success");
                        } else {
                            Log.e(TAG, "updateServiceStatus failure, code: " + result.getCode() + ", msg: " + result.getMsg());
                        }
                    }, throwable -> Log.e(TAG, "updateServiceStatus throwable: " + throwable.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送启动电话界面的广播
     */
    private void sendAcceptBroadcast(String account, String callId, String orderCode) {
        Intent intent = new Intent();
        intent.putExtra("userid", account);
        UserInfo info = RongContext.getInstance().getUserInfoFromCache(account);
        if (info != null) {
            if (info.getName() != null)
                intent.putExtra("name", info.getName());

            if (info.getPortraitUri() != null)
                intent.putExtra("imageurl", info.getPortraitUri().toString());
        }
        intent.putExtra("callId", callId);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("onReceivedCall", true);

        intent.setAction("lawyer_accept");
        intent.setComponent(new ComponentName("com.zalravan.mft", "com.zalravan.mft.rongcloud.LawyerAcceptReceiver"));
        MyApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * 启动VoIP通话页面
     */
    public void launchCallActivity(Context context, RongCallSession session, boolean autoAnswer) {
        RLog.d("VoIPReceiver", "startVoIPActivity");
        Intent intent;
        if (session.getConversationType().equals(Conversation.ConversationType.DISCUSSION) ||
                session.getConversationType().equals(Conversation.ConversationType.GROUP) ||
                session.getConversationType().equals(Conversation.ConversationType.NONE)) {
            String callActivityAction;
            if (session.getMediaType().equals(RongCallCommon.CallMediaType.VIDEO)) {
                callActivityAction = "io.rong.intent.action.voip.MULTIVIDEO";
            } else {
                callActivityAction = "io.rong.intent.action.voip.MULTIAUDIO";
            }
            intent = new Intent(callActivityAction);
            intent.putExtra("callSession", session);
            intent.putExtra("callAction", RongCallAction.ACTION_INCOMING_CALL.getName());

            if (autoAnswer) {
                intent.putExtra("checkPermissions", true);
            } else {
                intent.putExtra("checkPermissions", false);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(context.getPackageName());
            context.startActivity(intent);
        } else {
            String callActivityAction;
            if (session.getMediaType().equals(RongCallCommon.CallMediaType.VIDEO)) {
                callActivityAction = "io.rong.intent.action.voip.SINGLEVIDEO";
            } else {
                callActivityAction = "io.rong.intent.action.voip.SINGLEAUDIO";
            }
            intent = new Intent(callActivityAction);
            intent.putExtra("callSession", session);
            intent.putExtra("callAction", RongCallAction.ACTION_INCOMING_CALL.getName());

            if (autoAnswer) {
                intent.putExtra("checkPermissions", true);
            } else {
                intent.putExtra("checkPermissions", false);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.setPackage(context.getPackageName());
            context.startActivity(intent);
        }
        this.callSession = null;
    }


    /**
     * 添加未未读状态监听
     */
    public void addUnReadObserver() {
        RongIM.getInstance().addUnReadMessageCountChangedObserver(unReadObserver, Conversation.ConversationType.PRIVATE);
    }

    /**
     * 设置消息接收的状态。
     *
     * @param messageId      消息的id
     * @param receivedStatus 需要设置的消息状态的对象
     * @param callback       操作是否成功的回调组件
     */
    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus receivedStatus, RongIMClient.ResultCallback<Boolean> callback) {
        RongIM.getInstance().setMessageReceivedStatus(messageId, receivedStatus, callback);
    }

    /**
     * 清空某一会话的所有聊天消息记录,该方法会执行异步删除操作，删除成功后会回调结果
     *
     * @param type     会话类型
     * @param targetId 会话id
     * @param callback 操作是否成功的回调组件
     */
    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIM.getInstance().clearMessages(type, targetId, callback);
    }

    /**
     * 根据消息Id删除消息,返回ResultCallback回调
     *
     * @param messageIds
     * @param callback
     */
    public void deleteMessagesByIds(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIM.getInstance().deleteMessages(messageIds, callback);
    }

    /**
     * 删除指定一条或多条远端消息
     *
     * @param conversationType 会话类型
     * @param targetId         目标Id
     * @param messageArray     要删除的消息
     * @param callback         回调
     */
    public void deleteRemoteMessages(Conversation.ConversationType conversationType, String targetId, Message[] messageArray, RongIMClient.OperationCallback callback) {
        RongIM.getInstance().deleteRemoteMessages(conversationType, targetId, messageArray, callback);
    }

    /**
     * 获取消息记录，异步的
     *
     * @param conversationType 会话类型。
     * @param targetId         目标 Id。根据不同的 conversationType，可能是用户 Id、讨论组 Id、群组 Id 或聊天室 Id。
     * @param objectName       消息类型。只支持官方内置消息和已经通过 {@link IExtensionModule } 注册的消息的 ObjectName
     * @param oldestMessageId  从该消息 ID 开始往前获取历史消息, 0 则为从最新的历史消息开始获取。
     * @param count            要获取的消息数量。
     * @param callback         获取历史消息的回调。
     */
    public void getHistoryMessages(Conversation.ConversationType conversationType, String targetId, String objectName, int oldestMessageId, int count, RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, objectName, oldestMessageId, count, callback);
    }

    /**
     * 从服务器端获取更多的历史消息，每次最多获取20条
     * @param type
     * @param targetId
     * @param timestamp
     * @param count
     * @param callback
     */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long timestamp, int count, RongIMClient.ResultCallback<List<Message>> callback) {
        if(count > 20){
            count = 20;
        }
        RongIMClient.getInstance().getRemoteHistoryMessages(type, targetId, timestamp, count, callback);
    }

    /**
     * 下载多媒体消息。 此方法是异步的，所以您应该在 callback 回调中获取成功和失败的结果。
     *
     * @param message
     * @param callback
     */
    public void downloadMediaMessage(Message message, IRongCallback.IDownloadMediaMessageCallback callback) {
        RongIM.getInstance().downloadMediaMessage(message, callback);
    }

    /**
     * 未读消息监听
     */
    private class UnReadMessageObserver implements IUnReadMessageObserver {
        @Override
        public void onCountChanged(int i) {
            Log.e(TAG,"unReadMsgCount: " + i);
        }
    }

    /**
     * 连接回调
     */
    public interface ConnectionStatusCallback {
        void onConnected(int tag, String msg);

        void onConnecting(int tag, String msg);

        void onDisconnected(int tag, String msg);

        void onKickedOffline(int tag, String msg);

        void onNetworkUnavailable(int tag, String msg);

        void onTokenIncorrect(int tag, String msg);

        void onServerInvalid(int tag, String msg);

        void onUserBlocked(int tag, String msg);
    }
}
