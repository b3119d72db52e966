/*
 * Shows the message history of a private conversation with one user and ends it on request from
 * elsewhere in the app. onCreate reads "targetId", "targetUserName" and "targetUserPortraitUrl"
 * from the intent and inflates the layout. initView then puts the current user into RongIM's user
 * cache and passes a conversation URI to the ChatHistoryFragment in that layout. setupTitleBar
 * adds a back button and a menu button that forwards the same three extras to
 * ChatHistoryClassificationActivity. FinishReceiver is registered in onCreate and unregistered in
 * finish.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.PrefsStore;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ChatHistoryActivity extends AppCompatActivity {
    private String targetUserName;
    private String targetId;
    private String targetUserPortraitUrl;
    /**
     * Registered in onCreate and unregistered in the overridden finish, so its lifetime runs
     * between those two calls.
     */
    FinishReceiver receiver;

    /**
     * 加载会话页面
     */
    private void loadConversation(String targetId) {
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).build();
        // The fragment is declared in the layout under R.id.myconversation, so this lookup works
        // only after setContentView, which onCreate calls before initView.
        ChatHistoryFragment chatHistoryFragment = (ChatHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.myconversation);
        Log.e("ChatHistoryActivity", "uri: " + (uri == null ? "uri is null" : uri.toString()));
        chatHistoryFragment.setUri(uri);
    }

    @Override
    public void finish() {
        // Undoes the registration made in onCreate before the activity goes away.
        unregisterReceiver(receiver);
        super.finish();
    }

    @Override
    public Resources getResources() {
        // Pins the font scale to 1 so the system font-size setting does not enlarge this screen: a
        // fontScale of 1.3 is reset to 1.0 and the resources are updated in place; the check skips
        // the update once the scale is already 1.
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null && configuration.fontScale != 1) {
                configuration.fontScale = 1;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    protected void initView() {
        // The current user's portrait goes into RongIM's user info cache so their own messages can
        // show it; the step is skipped when the image URL is empty.
        User mUser = PrefsStore.getUser();
        String imageUrl = mUser.getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            Uri uri = Uri.parse(imageUrl);
            UserInfo userInfo = new UserInfo(mUser.getUserAccount(), mUser.getNickName(), uri);
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        }
        //加载会话页面
        loadConversation(targetId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // These three extras are also forwarded by the title bar's menu button.
        targetId = intent.getStringExtra("targetId");
        targetUserName = intent.getStringExtra("targetUserName");
        targetUserPortraitUrl = intent.getStringExtra("targetUserPortraitUrl");
        setContentView(R.layout.activity_chat_history);
        initView();
        setupTitleBar();
        receiver = new FinishReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // A sender must broadcast this exact action, "lawyer" followed by the activity's local
        // class name, to reach FinishReceiver.
        intentFilter.addAction("lawyer" + getLocalClassName());
        // From API 33, runtime-registered receivers must declare whether they are exported;
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }

    public void setupTitleBar() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_bar_title);
        View viewStatus = findViewById(R.id.view_status);
        viewStatus.setVisibility(View.GONE);
        tvTitle.setText(targetUserName);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_bar_back);
        // Going through finish() also unregisters the receiver.
        ivBack.setOnClickListener(v -> finish());
        final ImageView ivRight = (ImageView) findViewById(R.id.iv_bar_right);
        // Uses the overridden getResources, so the font scale is already pinned here.
        Drawable drawable = getResources().getDrawable(R.mipmap.menu_detail);
        ivRight.setImageDrawable(drawable);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(v -> {
            Intent intent = new Intent(ChatHistoryActivity.this, ChatHistoryClassificationActivity.class);
            intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getValue());
            intent.putExtra("targetId", targetId);
            intent.putExtra("targetUserName", targetUserName);
            intent.putExtra("targetUserPortraitUrl", targetUserPortraitUrl);
            startActivity(intent);
        });
    }

    /**
     * Shows a short toast centred on the screen rather than at the default position.
     */
    public void showToast(@Nullable String text) {
        Toast toast = Toast.makeText(ChatHistoryActivity.this, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String option = intent.getStringExtra("option");
            // Only the option "complete" has an effect: it closes the image picker if that is the
            // top activity, then closes this activity. Every other value, "not_exsit" included, is
            // ignored.
            if (!TextUtils.isEmpty(option) && option.equals("complete")) {
                Activity topActivity = MyApplication.getInstance().getTopActivity();
                // The top activity is finished only when its local class name matches the image
                // picker screen.
                if (topActivity != null &&
                        topActivity.getLocalClassName().equals("io.rong.imkit.plugin.image.PictureSelectorActivity")) {
                    topActivity.finish();
                }
                ChatHistoryActivity.this.finish();
            } else if (!TextUtils.isEmpty(option) && option.equals("not_exsit")) {
            }
        }
    }
}
