/*
 * Shows a private chat with one target through the chat library's conversation fragment,
 * optionally with a 30-minute progress bar and rules for leaving. onCreate reads the target and
 * order from the intent and picks a state from the user's role. It then either starts a one-second
 * ticking timer or shows a plain layout. The state field decides what back press and the back icon
 * do: 1 leaves, 2 shows the rating popup and 3 refuses. A broadcast receiver tied to this class
 * name can end the chat, and finish stops the timer and unregisters the receiver before closing.
 */
package com.zalravan.mft.rongcloud;

import android.annotation.SuppressLint;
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
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.util.ToastUtils;
import com.zalravan.mft.util.ClickUtils;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.popup.CommentPopup;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.widget.RodHoriztalProgressBar;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ConversationActivity extends AppCompatActivity {
    private final String TAG = ConversationActivity.class.getSimpleName();
    /**
     * Created only when chat is allowed, so it stays null otherwise; finish checks for that before
     * shutting it down.
     */
    private ScheduledExecutorService timer;
    private RodHoriztalProgressBar progressBar;
    private CommentPopup commentPopup;
    private View parentView;
    private RelativeLayout progressLayout;
    private String targetId;
    /**
     * The timestamps are treated as milliseconds, since onResume divides their difference by 1000
     * to get seconds.
     */
    private long pauseTime = 0, resumeTime = 0, elapsedSeconds = 0;
    /**
     * savedElapsed is the tick count captured in onPause; elapsedCount is the number of seconds
     * counted so far, and the timer stops once it reaches 1800.
     */
    private int savedElapsed = 0, elapsedCount = 0;
    private String orderCode;
    /**
     * Defaults to false, so an intent carrying a data URI never enables chat and gets the plain
     * layout.
     */
    private boolean chatAble = false;
    private String title;
    /**
     * Starts at 1 (leave freely); onCreate raises it to 2 or 3 only when chat is allowed.
     */
    private int state = 1;
    private User user;

    /**
     * state:
     * 1:可以直接退出聊天界面
     * 2:退出要弹出评价窗口。
     * 3：聊天界面不能直接退出。
     */

    @Override
    public Resources getResources() {
        // Forces fontScale back to 1 on every call, so text size ignores the system font setting;
        // updateConfiguration runs only when the scale differs from 1.
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null) {
                if (configuration.fontScale != 1) {
                    configuration.fontScale = 1;
                    DisplayMetrics dm = resources.getDisplayMetrics();
                    resources.updateConfiguration(configuration, dm);
                }
            }
            return resources;
        }
        // Reached only when the first call returned null, and it returns the result of the same
        // call again.
        return super.getResources();
    }

    /**
     * 为会话界面设置 Uri
     */
    private void setConversationUri(String targetId) {
        // Both layouts chosen in onCreate must contain a ConversationFragment under
        // R.id.conversation, or fragment is null and setUri fails.
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager()
                .findFragmentById(R.id.conversation);

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId)
                .build();
        fragment.setUri(uri);
    }

    private void loadOrderInfo() {
        User user = PrefsStore.getUser();
        // The request only watches for codes 502 and 301, which open a login-required dialog;
        // every other result and every error is ignored.
        ApiRequests.getOrderInfo(user.getUserAccount(), orderCode, user.getSid())
                .subscribe(apiResult -> {
                    if (apiResult.getCode() == 502 || apiResult.getCode() == 301) {
                        DialogHelper.showLoginRequiredDialog(this, apiResult.getMsg(), getString(R.string.confirm), apiResult.getCode());
                    }
                }, throwable -> {
                });
    }

    /**
     * Set true when the popup opens and cleared only by its dismiss listener, so overlapping calls
     * do not stack popups.
     */
    boolean popupShowing = false;

    @SuppressLint("CheckResult")
    private void showCommentPopup() {
        // Back press, the back icon and timer expiry can all reach this, and the flag turns every
        // call after the first into a no-op until the popup is dismissed.
        if (popupShowing) {
            return;
        }
        popupShowing = true;
        commentPopup = new CommentPopup(this, (score, remark, tags) -> {
            // ClickUtils gates taps, so a quick double tap does not submit the rating twice.
            if (ClickUtils.isClickable()) {
                // An empty remark only shows a toast and leaves the popup open for another try.
                if (remark.length() == 0) {
                    showToast("请输入评语！");
                } else {
                    User user = PrefsStore.getUser();
                    ApiRequests.submitComment(user.getUserAccount(), user.getSid(), orderCode, score, remark, tags)
                            .subscribe(apiResult -> {
                                // The finishing text message goes to the target before the code is
                                // checked, so it is sent for every reply that reaches this
                                // callback, including login errors.
                                sendTextMessage(new UserInfo(user.getUserAccount(), user.getNickName(), TextUtils.isEmpty(user.getImageUrl()) ? null : Uri.parse(user.getImageUrl())),
                                        getString(R.string.ry_msg_finish), "", targetId);
                                // Code 200 and every other code except 502 and 301 close the chat;
                                // those two dismiss the popup and show the login dialog instead.
                                if (apiResult.getCode() == 200) {
                                    finish();
                                } else if (apiResult.getCode() == 502 || apiResult.getCode() == 301) {
                                    commentPopup.dismiss();
                                    DialogHelper.showLoginRequiredDialog(this, apiResult.getMsg(), getString(R.string.confirm), apiResult.getCode());
                                } else {
                                    finish();
                                }
                            }, throwable -> {
                                //无论评价结果如何都退出当前窗口
                                finish();
                            });
                }
            }
        });
        // Clearing the flag here lets the popup be shown again after any kind of dismissal.
        commentPopup.setOnDismissListener(() -> {
            popupShowing = false;
            commentPopup.dismiss();
        });
        commentPopup.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        commentPopup.setAnimationStyle(R.style.AnimBottom);
    }

    private void startCountdown() {
        // Single-thread scheduler ticking once per second from time zero; the popup and extension
        // changes go through runOnUiThread because the task runs on the scheduler's thread.
        timer = Executors.newSingleThreadScheduledExecutor();
        timer.scheduleAtFixedRate(() -> {
            // 30 * 60 = 1800 ticks at one per second, so the limit is 30 minutes; onResume may
            // push elapsedCount past 1800 in one step, which the >= check still catches.
            if (elapsedCount >= 30 * 60) {
                progressBar.setProgress(30 * 60);
                timer.shutdown();
                // Only the platform role gets the rating popup and loses the input extension;
                // every other role drops to state 1 and may then leave freely.
                if (PrefsStore.getUser().getRoleId() == AppConstants.platformType) {
                    runOnUiThread(() -> {
                        showCommentPopup();
                        ((RongExtension) findViewById(R.id.rc_extension)).setVisibility(View.GONE);

                    });
                } else {
                    state = 1;
                }
            } else {
                elapsedCount++;
                progressBar.setProgress(elapsedCount);
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    OptionReceiver optionReceiver;

    /**
     * Reacts to the "option" extra. "complete" closes an open picture selector, reports service
     * status 1 for the default-page role and finishes the chat. "not_exsit" only sets state 1, so
     * back press leaves directly.
     */
    private class OptionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String option = intent.getStringExtra("option");

            if (!TextUtils.isEmpty(option) && option.equals("complete")) {

                Activity activity = MyApplication.getInstance().getCurrentActivity();
                if (activity != null) {
                    String localClassName = activity.getLocalClassName();
                    // Matches the full class name of the library's picture selector, so an image
                    // picker opened from this chat closes along with it.
                    if (localClassName.equals("io.rong.imkit.plugin.image.PictureSelectorActivity")) {
                        activity.finish();
                    }
                }
                User userInfo = PrefsStore.getUser();
                // Status 1 is sent only for the role equal to AppConstants.defaultPageType;
                // onCreate sends status 2 for every role other than the platform role.
                if (userInfo != null && AppConstants.defaultPageType == userInfo.getRoleId()) {
                    RongCloudManager.getInstance().updateServiceStatus(userInfo, 1);
                }
                finish();
            } else if (!TextUtils.isEmpty(option) && option.equals("not_exsit")) {
                state = 1;//更改状态  回退时 直接返回
            }
        }
    }

    @Override
    public void finish() {
        // Shuts the timer down, waits up to one second for a running tick, then forces it. Any
        // exception, including from unregistering a receiver that is no longer registered, is
        // swallowed so super.finish still runs.
        try {
            // 不可聊天时没有计时器
            if (timer != null) {
                timer.shutdown();
                timer.awaitTermination(1, TimeUnit.SECONDS);
                timer.shutdownNow();
            }
            // finish can be reached more than once (receiver, popup, back icon); a second
            // unregister throws IllegalArgumentException, which the catch absorbs.
            unregisterReceiver(optionReceiver);
        } catch (Exception e) {
        }
        super.finish();
    }

    /**
     * Caches the current user's name and avatar with the chat library only when an image URL
     * exists, then points the fragment at the target.
     */
    protected void initView() {
        User user = PrefsStore.getUser();
        if (!TextUtils.isEmpty(user.getImageUrl())) {
            Uri uri = Uri.parse(user.getImageUrl());
            UserInfo myInfo = new UserInfo(user.getUserAccount(), user.getNickName(), uri);
            RongIM.getInstance().refreshUserInfoCache(myInfo);
        }
        setConversationUri(targetId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = PrefsStore.getUser();
        Intent intent = getIntent();
        // A data URI supplies only the target id, leaving orderCode null and chatAble false;
        // otherwise the extras supply all three, with chatAble defaulting to true.
        if (intent.getData() != null) {
            targetId = intent.getData().getQueryParameter("targetId");
        } else {
            targetId = intent.getStringExtra("targetId");
            orderCode = intent.getStringExtra("orderCode");
            chatAble = intent.getBooleanExtra("isChatAble", true);
        }
        // Stores chatAble through CallConfig; onDestroy sets it back to false.
        CallConfig.setChatAble(chatAble);
        title = intent.getStringExtra("title");
        if (chatAble) {
            //计时相关
            if (user.getRoleId() == AppConstants.platformType) {
                loadOrderInfo();
                state = 2;
            } else {
                RongCloudManager.getInstance().updateServiceStatus(user, 2);
                state = 3;
            }
            setContentView(R.layout.conversation);
            initView();
            progressLayout = findViewById(R.id.progress_rl);
            progressBar = findViewById(R.id.mine_credit_pb_credit);
            // A maximum of 1800 matches the 30-minute limit in startCountdown, one unit per
            // second.
            progressBar.setMax(30 * 60);
            parentView = findViewById(R.id.parent);
            progressBar.setProgress(elapsedCount);
            startCountdown();
        } else {
            setContentView(R.layout.myconversation);
            initView();
        }
        // Must run after setContentView, because it looks up tv_bar_title, view_status and
        // iv_bar_back, which both layouts need to provide.
        onPreCreate();

        optionReceiver = new OptionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The action is "lawyer" plus this activity's local class name, so senders must build the
        // same string; on Android 13 and later the receiver is registered as not exported.
        intentFilter.addAction("lawyer" + getLocalClassName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(optionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(optionReceiver, intentFilter);
        }
    }

    public void onPreCreate() {
        TextView textView = findViewById(R.id.tv_bar_title);
        findViewById(R.id.view_status).setVisibility(View.GONE);

        textView.setText(title);

        ImageView back = findViewById(R.id.iv_bar_back);
        // Mirrors onBackPressed, except that state 1 calls finish directly instead of the default
        // back handling.
        back.setOnClickListener(v -> {
            if (state == 1) {
                finish();
            } else if (state == 2) {
                showCommentPopup();
            } else if (state == 3) {
                ToastUtils.show(R.string.ry_msg_cannot_back);
            }
        });

    }

    /**
     * Builds a private-conversation text message for tid, sets the same extra on both the content
     * and the message, attaches the sender info, and hands the message to RongCloudManager to
     * send.
     */
    private void sendTextMessage(io.rong.imlib.model.UserInfo user, String text, String extra, String tid) {
        TextMessage textMessage = TextMessage.obtain(text);
        textMessage.setExtra(extra);
        textMessage.setUserInfo(user);
        Message message = Message.obtain(tid, Conversation.ConversationType.PRIVATE, textMessage);
        message.setExtra(extra);
        RongCloudManager.sendMessage(message);
    }

    @Override
    public void onBackPressed() {
        if (state == 1) {
            super.onBackPressed();
        } else if (state == 2) {
            showCommentPopup();
        } else if (state == 3) {
            ToastUtils.show(R.string.ry_msg_cannot_back);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the flag set in onCreate once this chat is gone.
        CallConfig.setChatAble(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //计时相关
        resumeTime = TimeUtils.getCurrentTime();
        if (pauseTime != 0) {
            elapsedSeconds = (resumeTime - pauseTime) / 1000;
            // A pause shorter than one second gives 0 and leaves the count unchanged.
            if (elapsedSeconds > 0) {
                elapsedCount = savedElapsed + (int) elapsedSeconds;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        //计时相关
        pauseTime = TimeUtils.getCurrentTime();
        // Snapshot that onResume uses as the base for the restored count.
        savedElapsed = elapsedCount;
    }

    /**
     * Short centred toast, used here for the empty-remark prompt.
     */
    public void showToast(@Nullable String text) {
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
