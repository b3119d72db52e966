/*
 * Reacts to each broadcast by offering the signed-in user an accept, wait or refuse choice in a
 * dialog, then sends the matching chat text or closes the order. It first reads the current user
 * from PrefsStore and the caller's id, name, avatar, call id and order number from the intent, and
 * builds the sender's RongCloud UserInfo. It then picks a dialog based on whether the top activity
 * is the conversation screen and on the call state from CallConfig. The static dialog field is
 * shared by showAcceptDialog and showWaitDialog. While either dialog is on screen, any later
 * broadcast is dropped without showing anything.
 */
package com.zalravan.mft.rongcloud;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.dialog.ConfirmDialog;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.ToastUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class LawyerAcceptReceiver extends BroadcastReceiver {
    /**
     * Set on every broadcast and read later by the button lambdas, so taps act on the top activity
     * as it was when the latest broadcast arrived.
     */
    Activity activity;
    String className;
    /**
     * Static, so one dialog slot spans all receiver instances and both show methods.
     */
    private static ConfirmDialog dialog;

    /**
     * The order number rides as the TextMessage extra and the sender's UserInfo is attached, so
     * the receiving side can tie the text to an order and a sender; the message goes to userId as
     * a private conversation through RongCloudManager.
     */
    private void sendTextMessage(UserInfo userInfo, String text, String orderNo, String userId) {
        TextMessage myTextMessage = TextMessage.obtain(text);
        myTextMessage.setExtra(orderNo);
        myTextMessage.setUserInfo(userInfo);

        Message message = Message.obtain(userId, Conversation.ConversationType.PRIVATE, myTextMessage);
        message.setExtra(orderNo);

        RongCloudManager.sendMessage(Message.obtain(userId, Conversation.ConversationType.PRIVATE, myTextMessage));
    }

    @Override
    @SuppressLint("CheckResult")
    public void onReceive(Context context, Intent intent) {
        activity = MyApplication.getInstance().getTopActivity();
        User user = PrefsStore.getUser();
        String userId = intent.getStringExtra("userid");
        String name = intent.getStringExtra("name");
        String imageUrl = intent.getStringExtra("imageurl");

        String callId = intent.getStringExtra("callId");
        String orderNo = intent.getStringExtra("orderCode");

        final boolean onReceivedCall = intent.getBooleanExtra("onReceivedCall", false);//是否是拨入电话
        UserInfo userInfo;
        // An empty image URL yields a null portrait rather than a parsed empty Uri.
        Uri avatar = TextUtils.isEmpty(user.getImageUrl()) ? null : Uri.parse(user.getImageUrl());
        // Platform-role users are shown to the other side by nickname; every other role is shown
        // by real name.
        if (user.getRoleId() == AppConstants.platformType) {
            userInfo = new UserInfo(user.getUserAccount(),
                    user.getNickName(),
                    avatar);
        } else {
            userInfo = new UserInfo(user.getUserAccount(),
                    user.getRealName(),
                    avatar);
        }
        // getLocalClassName drops the app package prefix, which is why the check below compares
        // against "rongcloud.ConversationActivity" rather than a full class name.
        className = MyApplication.getInstance().getTopActivity().getLocalClassName();
        boolean inCall = false;
        // If isInCall throws, inCall stays false and the full three-button dialog is shown.
        try {
            //是否在接电话中
            inCall = CallConfig.isInCall(context,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only when the user is neither on the conversation screen nor in a call are all three
        // buttons live.
        if (!"rongcloud.ConversationActivity".equals(className) && !inCall) {
            showAcceptDialog(MyApplication.getInstance().getTopActivity(), name, imageUrl,
                    () -> {//接单
                        // Accept sends the accept text first and then opens the chat for this
                        // order with chatting enabled.
                        sendTextMessage(userInfo, activity.getResources().getString(R.string.ry_msg_accept), orderNo, userId);
                        Intent intent1 = new Intent(activity, ConversationActivity.class);
                        intent1.putExtra("targetId", userId);
                        intent1.putExtra("title", name);
                        intent1.putExtra("orderNo", orderNo);
                        intent1.putExtra("isChatAble", true);
                        activity.startActivity(intent1);
                    }, () -> {//等待
                        sendTextMessage(userInfo, activity.getResources().getString(R.string.ry_msg_wait), orderNo, userId);
                    }, () -> {//拒绝
                        // The order is closed on the server before anything goes to the chat; the
                        // refusal text is sent only when the response code is 200. The server's
                        // message is toasted in every case.
                        ApiRequests.removeRecord(user.getUserAccount(), user.getSid(), orderNo)
                                .subscribe((ApiResult result) -> {
                                    ToastUtils.show((CharSequence) result.getMsg());
                                    if (result.getCode() == 200) {
                                        sendTextMessage(userInfo, activity.getString(R.string.ry_msg_refuse), orderNo, userId);
                                    } else {
                                        ToastUtils.show((CharSequence) "关闭订单失败");
                                    }
                                }, er -> {
                                    ToastUtils.show((CharSequence) "关闭订单失败");
                                });
                    });
        } else {//在聊天页面或语音页面
            // State 0 goes to the two-button dialog. With an incoming call, state 1 shows the wait
            // dialog. With an incoming call and any other non-zero state, e.g. onReceivedCall true
            // and state 2, nothing is shown.
            int callState = CallConfig.getCallState();
            if (onReceivedCall && callState != 0) {
                if (callState == 1) {
                    // Only the refuse button is offered. Since this branch is reached only with
                    // onReceivedCall true, tapping it hangs up callId.
                    showWaitDialog(MyApplication.getInstance().getTopActivity(), name, imageUrl, () -> {
                        if (onReceivedCall) {
                            RongCloudManager.getInstance().hangUpCall(callId);
                        } else {
                            sendTextMessage(userInfo, activity.getResources().getString(R.string.ry_msg_wait), "", userId);
                        }
                    });
                }
            } else {
                // Passing null for accept hides that button, leaving only wait and refuse.
                showAcceptDialog(MyApplication.getInstance().getTopActivity(), name, imageUrl,
                        null, () -> {
                            // For an incoming call, wait means hanging up rather than sending the
                            // wait text.
                            if (onReceivedCall) {
                                RongCloudManager.getInstance().hangUpCall(callId);
                            } else {
                                sendTextMessage(userInfo, activity.getResources().getString(R.string.ry_msg_wait), orderNo, userId);
                            }
                        }, () -> {
                            // For a call, the call is hung up before the order is closed. No
                            // refusal text is sent and failure toasts are suppressed, though the
                            // server's message is still toasted.
                            if (onReceivedCall) {
                                RongCloudManager.getInstance().hangUpCall(callId);
                            }
                            ApiRequests.removeRecord(user.getUserAccount(), user.getSid(), orderNo)
                                    .subscribe((ApiResult result) -> {
                                        ToastUtils.show((CharSequence) result.getMsg());
                                        if (result.getCode() == 200) {
                                            if (!onReceivedCall) {
                                                sendTextMessage(userInfo, activity.getString(R.string.ry_msg_refuse), orderNo, userId);
                                            }
                                        } else {
                                            if (!onReceivedCall) {
                                                ToastUtils.show((CharSequence) "关闭订单失败");
                                            }
                                        }
                                    }, er -> {
                                        if (!onReceivedCall) {
                                            ToastUtils.show((CharSequence) "关闭订单失败");
                                        }
                                    });
                        });
            }
        }

    }

    /**
     * 显示接单Dialog，dialog为全局唯一，已显示时不再弹出
     *
     * @param context         上下文
     * @param msg             内容
     * @param imageUrl        用户头像
     * @param runnableAccept  接单Runnable
     * @param runnableWait    等待Runnable
     * @param runnableRefused 拒绝接单Runnable
     */
    public static void showAcceptDialog(Context context, String msg, String imageUrl, Runnable runnableAccept, Runnable runnableWait, Runnable runnableRefused) {
        // Returns early while the previous dialog is still showing, so this call's callbacks are
        // discarded.
        Dialog current = dialog;
        if (current != null && current.isShowing()) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Non-cancelable, so back or an outside touch cannot close it; only a button tap does.
        dialog = new ConfirmDialog(context, R.style.Dialog);
        dialog.setCancelable(false);
        final View layout = inflater.inflate(R.layout.accept_order_dialog, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty msg leaves whatever text the layout's name view already has.
        if (!TextUtils.isEmpty(msg)) {
            TextView concent = (TextView) layout.findViewById(R.id.name);
            concent.setText(msg);
        }
        ImageView icon = (ImageView) layout.findViewById(R.id.image_load);
        ImageLoader.loadDrawable(context, R.drawable.wait_loading, icon);
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageView avatar = (ImageView) layout.findViewById(R.id.avatar);
            ImageLoader.loadAvatar(context, imageUrl, avatar);
        }
        // Each present action dismisses the dialog before running, so isShowing is false by the
        // time the action starts and a new dialog can open. A null action hides its button.
        if (runnableAccept != null) {
            Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);
            positiveButton.setOnClickListener(v -> {
                dialog.dismiss();
                runnableAccept.run();
            });
        } else {
            layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
        }

        if (runnableWait != null) {
            Button waitButton = (Button) layout.findViewById(R.id.waitButton);
            waitButton.setOnClickListener(v -> {
                dialog.dismiss();
                runnableWait.run();
            });
        } else {
            layout.findViewById(R.id.waitButton).setVisibility(View.GONE);
        }

        // Unlike accept and wait, a null runnableRefused does not hide the negative button; it
        // stays visible with no listener set here.
        if (runnableRefused != null) {
            Button negativeButton = (Button) layout.findViewById(R.id.negativeButton);
            negativeButton.setOnClickListener(v -> {
                dialog.dismiss();
                runnableRefused.run();
            });
        }
        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * Same guard, layout, text and avatar handling as showAcceptDialog, except that the accept and
     * wait buttons are always hidden.
     */
    public static void showWaitDialog(Context context, String msg, String imageUrl, Runnable runnableRefused) {
        Dialog current = dialog;
        if (current != null && current.isShowing()) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog = new ConfirmDialog(context, R.style.Dialog);
        dialog.setCancelable(false);
        final View layout = inflater.inflate(R.layout.accept_order_dialog, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!TextUtils.isEmpty(msg)) {
            TextView concent = (TextView) layout.findViewById(R.id.name);
            concent.setText(msg);
        }
        ImageView icon = (ImageView) layout.findViewById(R.id.image_load);
        ImageLoader.loadDrawable(context, R.drawable.wait_loading, icon);
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageView avatar = (ImageView) layout.findViewById(R.id.avatar);
            ImageLoader.loadAvatar(context, imageUrl, avatar);
        }
        layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);

        layout.findViewById(R.id.waitButton).setVisibility(View.GONE);

        if (runnableRefused != null) {
            Button negativeButton = (Button) layout.findViewById(R.id.negativeButton);
            negativeButton.setOnClickListener(v -> {
                dialog.dismiss();
                runnableRefused.run();
            });
        }
        dialog.setContentView(layout);
        dialog.show();
    }
}
