/*
 * Turns each incoming RongCloud text message into a broadcast by comparing its text with string
 * resources in a fixed order, where the first match wins and unmatched text sends nothing. The
 * sender's name and the order code carried in the message's extra field go into the extras.
 * Accept, wait and refuse share one action and are told apart by the "option" extra. After every
 * message, whether text or not, the conversation list size is sent again.
 */
package com.zalravan.mft.rongcloud;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zalravan.mft.R;
import com.zalravan.mft.common.MyApplication;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * 融云消息接收监听
 * 律师的接单、等待、拒绝消息转为 lawyer_option 广播（支付、支付结果和等待页面接收）；
 * 咨询结束消息转为 "lawyer" + 页面名 的广播关闭会话页面；
 * 用户的下单消息转为 lawyer_accept 广播，由 LawyerAcceptReceiver 弹出接单框
 */
public class MessageReceiveListener implements RongIMClient.OnReceiveMessageListener {

    @Override
    public boolean onReceived(Message message, int left) {
        // Other content types skip straight to the conversation list size update at the end.
        if (message.getContent() instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) message.getContent();
            Context context = MyApplication.getInstance();
            String text = textMessage.getContent();
            // The extra field carries the order code; when it is null, the broadcasts carry a null
            // "orderCode".
            String orderCode = textMessage.getExtra();
            UserInfo sender = textMessage.getUserInfo();
            // Without attached user info, the sender's user id stands in for the name.
            String name = sender != null ? sender.getName() : message.getSenderUserId();

            // The resources are read through the application context, so the check holds whichever
            // screen is in front.
            if (context.getString(R.string.ry_msg_accept).equals(text)) {
                sendOptionBroadcast(context, "accept", name, orderCode, message.getSenderUserId());
            } else if (context.getString(R.string.ry_msg_wait).equals(text)) {
                sendOptionBroadcast(context, "wait", name, orderCode, message.getSenderUserId());
            } else if (context.getString(R.string.ry_msg_refuse).equals(text)) {
                sendOptionBroadcast(context, "refuse", name, orderCode, message.getSenderUserId());
            } else if (context.getString(R.string.ry_msg_finish).equals(text)) {
                //咨询结束，关闭打开着的会话页面
                for (Activity activity : MyApplication.getInstance().getActivityStack()) {
                    // Each open activity gets its own action, so an activity whose local class
                    // name is "X" is reached only by "lawyerX", and only a receiver registered for
                    // that action closes.
                    Intent intent = new Intent("lawyer" + activity.getLocalClassName());
                    intent.putExtra("option", "complete");
                    context.sendBroadcast(intent);
                }
            } else if (context.getString(R.string.hello).equals(text) || context.getString(R.string.ry_msg_do_order).equals(text)) {
                //用户下单，通知律师接单
                Intent intent = new Intent("lawyer_accept");
                intent.putExtra("userid", message.getSenderUserId());
                intent.putExtra("name", name);
                // The "imageurl" extra is left out when there is no portrait, so the receiver
                // finds no such extra.
                if (sender != null && sender.getPortraitUri() != null) {
                    intent.putExtra("imageurl", sender.getPortraitUri().toString());
                }
                intent.putExtra("orderCode", orderCode);
                // The explicit component delivers this broadcast to LawyerAcceptReceiver by class
                // name.
                intent.setComponent(new ComponentName(context.getPackageName(), "com.zalravan.mft.rongcloud.LawyerAcceptReceiver"));
                context.sendBroadcast(intent);
            }
        }
        // Runs for every received message, including ones that matched no text.
        RongCloudManager.getInstance().sendConversationListSize();
        return false;
    }

    /**
     * 发送律师处理订单的广播
     */
    private void sendOptionBroadcast(Context context, String option, String name, String orderCode, String lawyerId) {
        // Receivers read "option" ("accept", "wait" or "refuse") to tell the three answers apart;
        // "lawyerId" is the sender's user id.
        Intent intent = new Intent("lawyer_option");
        intent.putExtra("option", option);
        intent.putExtra("name", name);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("lawyerId", lawyerId);
        context.sendBroadcast(intent);
    }
}
