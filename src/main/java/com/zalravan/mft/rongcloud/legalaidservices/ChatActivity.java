package com.zalravan.mft.rongcloud.legalaidservices;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cn.rongcloud.rtc.utils.FinLog;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.mine.consult.consults.ConsultListActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.rongcloud.CallConfig;
import com.zalravan.mft.rongcloud.RongCloudManager;
import com.zalravan.mft.util.PrefsStore;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class ChatActivity extends AppCompatActivity {
    /**
     * Starts at -1 and is replaced in onCreate from CallConfig; only the value 1 makes leaving the
     * chat open the consult list.
     */
    public int sourceType = -1;

    private final String TAG = ChatActivity.class.getSimpleName();
    /**
     * Logged-in user read in onCreate; its role id is compared with AppConstants.defaultPageType
     * when leaving.
     */
    private  User user;
    private String title;
    private FinishReceiver finishReceiver;
    private String targetId;

    private void loadConversation(String userId) {
        ChatFragment fragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.conversation_chat);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                .appendQueryParameter("targetId", userId)
                .build();
        Log.e(TAG, "uri: " + (uri == null ? "uri is null" : uri.toString()));
        fragment.setUri(uri);
    }

    /**
     * 挂断 并退出
     */
    private void hangUpAndExit() {
        RongCallSession callSession = RongCallClient.getInstance().getCallSession();
        // With no active call session, no hang-up is attempted, but the same redirect and finish
        // still happen, and the missing session is logged.
        if (callSession == null) {
            // Only when the chat was opened from source type 1 by a user whose role equals the
            // default page type does it open ConsultListActivity on index 2 with isFromWait false.
            if (sourceType == 1) {
                if (AppConstants.defaultPageType == user.getRoleId()) {//跳转法律服务页
                    Intent intent = new Intent(this,ConsultListActivity.class);
                    intent.putExtra("isFromWait",false);
                    intent.putExtra("index",2);
                    startActivity(intent);
                }
            }

            finish();
            FinLog.e(TAG, "_挂断单人视频出错 callSession=" + (callSession == null));
            return;
        }
        // Ends the current call by its id before leaving, so the call does not outlive the chat
        // screen.
        RongCallClient.getInstance().hangUpCall(callSession.getCallId());
        if (sourceType == 1) {
            if (AppConstants.defaultPageType == user.getRoleId()) {//跳转法律服务页
                Intent intent = new Intent(this,ConsultListActivity.class);
                intent.putExtra("isFromWait",false);
                intent.putExtra("index",2);
                startActivity(intent);
            }
        }

        finish();

    }

    @Override
    public Resources getResources() {
        // Each time resources are requested, a font scale other than 1.0 (for example 1.3 from
        // system settings) is reset to 1.0 and written back. Layouts therefore ignore the system
        // font size.
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null && configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f;
                resources.updateConfiguration(configuration,
                        resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    /**
     * 初始化View
     */
    protected void initView() {

        // The toolbar back button shows the same confirm dialog as onBackPressed; only the confirm
        // action runs hangUpAndExit, and null is passed for the other action.
        ToolbarHelper.setupLeftBar(this, title, new ToolbarHelper.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view) {
                DialogHelper.showConfirmDialog(ChatActivity.this, getString(R.string.dialog_contents_terminate_chat), getResources().getString(R.string.confirm), getResources().getString(R.string.cancel), new Runnable() {
                    @Override
                    public void run() {
                        hangUpAndExit();
                    }
                }, null);

            }
        });

        // Local user shadows the field; the own account, nickname and avatar are pushed into the
        // IM user cache so own messages show them. This is skipped when the avatar URL is empty.
        User user = PrefsStore.getUser();
        if(!TextUtils.isEmpty(user.getImageUrl())){
            Uri uri = Uri.parse(user.getImageUrl());
            UserInfo userInfo = new UserInfo(user.getUserAccount(),user.getNickName(), uri);
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        }

        // Loads the conversation last, after the toolbar and cache are prepared.
        loadConversation(targetId);

    }

    @Override
    public void onBackPressed() {
        DialogHelper.showConfirmDialog(ChatActivity.this, getString(R.string.dialog_contents_terminate_chat), getResources().getString(R.string.confirm), getResources().getString(R.string.cancel), new Runnable() {
            @Override
            public void run() {
                hangUpAndExit();
            }
        }, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = PrefsStore.getUser();

        // targetId is the other party's account; it becomes the conversation target.
        Intent intent = getIntent();
        //注意：targetId即userAccount

        targetId = intent.getStringExtra("targetId");

        // Set before any view work and cleared in onDestroy, so the flag spans the activity's
        // lifetime.
        CallConfig.setChatOpen(true);
        title = intent.getStringExtra("title");
        sourceType = CallConfig.getSourceType();

        // Must precede initView, which finds the toolbar and the conversation fragment in this
        // layout.
        setContentView(R.layout.activity_chat);

        initView();

        findViewById(R.id.view_status).setVisibility(View.GONE);
        finishReceiver = new FinishReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The action is "lawyer" followed by this activity's local class name, so a sender must
        // build the same string to close this screen.
        intentFilter.addAction("lawyer"+getLocalClassName());
        // From Android 13 on, the receiver is registered as not exported, so only broadcasts from
        // this app reach it; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(finishReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallConfig.setChatOpen(false);

        // Pairs with the registration in onCreate; the chat-open flag is cleared just before.
        unregisterReceiver(finishReceiver);
    }




    /**
     * 发送文本消息
     */
    private void sendTextMessage(UserInfo userInfo, String title, String userId, String targetId) {
        // The title becomes the text body, and the user id is attached as extra both on the
        // content and on the message before RongCloudManager sends it to targetId as a private
        // message.
        TextMessage messageContent = TextMessage.obtain(title);
        messageContent.setExtra(userId);
        messageContent.setUserInfo(userInfo);
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(targetId,
                Conversation.ConversationType.PRIVATE, messageContent);
        message.setExtra(userId);
        RongCloudManager.sendMessage(message);
    }

    /**
     * Short toast centred on screen instead of at the default bottom position.
     */
    public void showToast(@Nullable String title) {
        Toast toast = Toast.makeText(this, title, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private class FinishReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String option = intent.getStringExtra("option");
            // Only the option "complete" closes the chat; any other or missing option is ignored.
            if(!TextUtils.isEmpty(option)&&option.equals("complete")){
                Activity topActivity = MyApplication.getInstance().getTopActivity();
                // If the image picker is the top activity it is finished first, so it does not
                // remain above a closed chat.
                if(topActivity!=null&&topActivity.getLocalClassName().equals("io.rong.imkit.plugin.image.PictureSelectorActivity")){
                    topActivity.finish();
                }
                ChatActivity.this.finish();
            }
        }
    }


}
