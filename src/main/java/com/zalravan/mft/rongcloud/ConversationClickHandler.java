/*
 * Handles taps on rows of the conversation list. A row for a known user opens one of two screens,
 * chosen by the row's displayed content text: a waiting screen, which may first send an order
 * message through ApiRequests, or a read-only history screen. The long-click and portrait
 * callbacks all return false.
 */
package com.zalravan.mft.rongcloud;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.data.UserInfoProvider;
import com.zalravan.mft.util.PrefsStore;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * 融云
 * 会话列表集成会话事件
 */

public class ConversationClickHandler implements RongIM.ConversationListBehaviorListener {


    /**
     * 会话列表 item 点击回调
     *
     * @param view         点击item的View
     * @param conversation 对应会话的实体
     */
    @Override
    public boolean onConversationClick(Context context, View view, UIConversation conversation) {
        // Result flag. It stays false only when the conversation or its type is null; every other
        // path sets it to true.
        boolean isDefault = false;
        if (conversation != null && conversation.getConversationType() != null) {
            String t = conversation.getConversationContent().toString();
            // Looks up the peer by the conversation's target id. A null result marks the click as
            // handled without opening any screen.
            UserInfo info = new UserInfoProvider(context).getUserInfo(conversation.getConversationTargetId());
            if (info == null){
                isDefault = true;
            } else {
                // The branch depends only on whether the content text contains the ry_msg_wait
                // resource string.
                if(t.contains(context.getString(R.string.ry_msg_wait))){
                    //跳转到等待页面
                    Intent intent = new Intent(context, UserWaitActivity.class);
                    intent.putExtra("lawyerAccount",conversation.getConversationTargetId());
                    intent.putExtra("lawyerName",info.getName());
                    // A null portrait URI is passed on as an empty string, so the extra is never
                    // null.
                    intent.putExtra("lawyerIcon",info.getPortraitUri() == null?"":info.getPortraitUri().toString());
                    intent.putExtra("isFromMine",true);
                    // Reads the latest message of the stored conversation for this type and
                    // target. Only a text message supplies an order code, taken from its extra
                    // field.
                    MessageContent message = RongIM.getInstance().getConversation(conversation.getConversationType(), conversation.getConversationTargetId()).getLatestMessage();
                    if(message instanceof TextMessage){
                        TextMessage textMsg = (TextMessage)message;
                        String orderCode = textMsg.getExtra();
                        // The order message is sent before the screen starts, and the screen
                        // receives the same code.
                        sendOrderMessage(conversation.getConversationTargetId(),context,orderCode);
                        intent.putExtra("orderCode",orderCode);
                    }
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context,HistoryConversationActivity.class);
                    intent.putExtra("title",conversation.getUIConversationTitle());
                    intent.putExtra("icon",info.getPortraitUri() == null?"":info.getPortraitUri().toString());
                    intent.putExtra("content",conversation.getConversationContent().toString());
                    intent.putExtra("targetId",conversation.getConversationTargetId());
                    //历史会话，不可继续聊天
                    intent.putExtra("isChatAble",false);
                    context.startActivity(intent);
                }
                // Both branches start an activity, so the tap is reported as handled.
                isDefault = true;
            }
        }
        return isDefault;
    }

    /**
     * 发送下单消息给律师
     */
    private void sendOrderMessage(String lawyerAccount, Context context, String orderCode) {
        // Sends the current user's account, nickname and image, the lawyer account, the
        // ry_msg_do_order text and the order code.
        User user = PrefsStore.getUser();
        ApiRequests.submitLawyerCertification(user.getUserAccount(), user.getNickName(), user.getImageUrl(), lawyerAccount, context.getString(R.string.ry_msg_do_order), orderCode)
                .subscribe(apiResult -> {
                    apiResult.getCode();
                }, throwable -> {
                });
    }

    /**
     * 会话列表 item 长按回调
     *
     * @param view         点击item的View
     * @param conversation 对应会话的实体
     */
    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation conversation) {
        // Returning false leaves long-click handling to the caller.
        return false;
    }

    /**
     * 会话列表 item 中的头像点击回调
     *
     * @param conversationType 会话的类型
     * @param targetId         会话id
     */
    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId) {

        // Returning false leaves portrait clicks to the caller.
        return false;
    }

    /**
     * 会话列表 item 中的头像长按回调
     *
     * @param conversationType 会话的类型
     * @param targetId         会话id
     */
    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId) {
        // Returning false leaves portrait long-clicks to the caller.
        return false;
    }

}
