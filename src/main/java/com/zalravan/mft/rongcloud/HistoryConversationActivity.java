package com.zalravan.mft.rongcloud;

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

public class HistoryConversationActivity extends AppCompatActivity {

    private String targetId;
    private String title;
    HistoryReceiver receiver;

    private void loadConversation(String targetId) {
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).build();

        // Setting the URI on the layout's fragment is what loads the messages, so setContentView
        // must run before this.
        MyConversationFragment fragment = (MyConversationFragment) getSupportFragmentManager().findFragmentById(R.id.myconversation);
        fragment.setUri(uri);

    }
    @Override
    public void finish() {
        // The receiver from onCreate is released here, and both the back button and the broadcast
        // close the screen through this method.
        unregisterReceiver(receiver);
        super.finish();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            Configuration config = res.getConfiguration();
            // Any other system font scale, such as 1.3, is reset to 1.0 so text keeps the layout's
            // sizes.
            if (config != null && config.fontScale != 1.0f) {
                config.fontScale = 1.0f;
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        }
        return res;
    }

    protected void initView() {
        User user = PrefsStore.getUser();
        UserInfo userInfo;
        // The cache is refreshed only when the stored user has an image URL; otherwise RongIM
        // keeps whatever profile it already holds.
        if (!TextUtils.isEmpty(user.getImageUrl())) {
            Uri uri = Uri.parse(user.getImageUrl());
            userInfo = new UserInfo(user.getUserAccount(),
                    user.getNickName(),
                    uri);

            RongIM.getInstance().refreshUserInfoCache(userInfo);
        }
        loadConversation(targetId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A targetId query parameter on a deep link takes precedence over the extra.
        if (intent.getData() != null) {
            this.targetId = intent.getData().getQueryParameter("targetId");
        } else {
            this.targetId = intent.getStringExtra("targetId");
        }

        this.title = intent.getStringExtra("title");
        setContentView(R.layout.myconversation);
        initView();
        initTitleBar();
        receiver=new HistoryReceiver();
        IntentFilter filter=new IntentFilter();
        // The action is "lawyer" plus the local class name, so senders must build the same string.
        filter.addAction("lawyer"+this.getLocalClassName());
        // On API 33 and later the receiver is registered as not exported, so only this app's
        // broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }


    public void initTitleBar() {
        TextView view_title = (TextView) findViewById(R.id.tv_bar_title);
        findViewById(R.id.view_status).setVisibility(View.GONE);
        view_title.setText(title);
        ImageView goBack = (ImageView) findViewById(R.id.iv_bar_back);
        goBack.setOnClickListener(v -> finish());
    }

    /**
     * 显示Toast消息
     *
     * @param msg 消息内容
     */
    public void showToast(@Nullable String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private class HistoryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String option = intent.getStringExtra("option");
            if (!TextUtils.isEmpty(option) && option.equals("complete")) {
                Activity activity=MyApplication.getInstance().getTopActivity();
                // A picture selector opened from the chat is closed as well, matched by its class
                // name.
                if(activity!=null&&activity.getLocalClassName().equals("io.rong.imkit.plugin.image.PictureSelectorActivity")){
                    activity.finish();
                }
                finish();
            } else if (!TextUtils.isEmpty(option) && option.equals("not_exsit")) {
            }
        }
    }
}
