/*
 * Handles RongCloud push callbacks for notifications shown through a third-party push channel. A
 * click parses the message's extra JSON into a PushJson and starts the matching screen from the
 * receiver's context. Each start uses FLAG_ACTIVITY_NEW_TASK because no Activity is available to
 * start from. When the extra cannot be parsed, the current foreground activity decides the target
 * instead. Arrival events are passed back to RongCloud unchanged, and channel state reports are
 * logged before the superclass handles them.
 */
package com.zalravan.mft.rongcloud.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalravan.mft.app.MainActivity;
import com.zalravan.mft.app.discovery2.AroundSthDetailsActivity;
import com.zalravan.mft.app.home.newshot.NewsHotDetailsActivity;
import com.zalravan.mft.app.mine.invitefriend.InviteFriendActivity;
import com.zalravan.mft.base.BaseWebViewActivity;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.JsonUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.model.PushJson;
import com.zalravan.mft.rongcloud.ConversationActivity;
import com.zalravan.mft.rongcloud.legalaidservices.ChatActivity;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * Desc 推送监听
 */

public class MyNotificationReceiver extends PushMessageReceiver {

    NotificationHelper mHelper;
    /**
     * Holds the PushJson parsed by the latest click. It is replaced on every call to
     * onNotificationMessageClicked and is null when that extra could not be parsed.
     */
    public PushJson pushJson;

    /**
     * 第三方 Push 平台通道消息通知的点击事件回调方法。
     * 如果需要使用IMKit 默认实现的通知展现及点击逻辑，此方法可以不覆盖
     * 如果了解 IMKit 消息推送机制，可加以利用，在此方法里处理第三方推送服务的消息展现
     *
     * @param context     上下文
     * @param pushType    第三方 Push 平台类型
     * @param pushMessage 消息内容
     * @return 是否自行处理推送点击事件，返回 true 不会走融云默认点击处理逻辑
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushMessage) {
        pushJson = JsonUtils.fromJson(pushMessage.getExtra(), PushJson.class);
        // An extra that fails to parse yields null. This branch then routes by the foreground
        // activity and returns true, so RongCloud's default click handling is skipped here too.
        if (pushJson == null) {
            //获取系统前台Activity
            Activity activity = MyApplication.getInstance().getTopActivity();
            if (activity != null) {
                // getLocalClassName gives the class name relative to the application package, so
                // these strings match the conversation and legal-aid chat screens. If some other
                // activity is on top, nothing is started.
                if (activity.getLocalClassName().equals("rongcloud.ConversationActivity")) {
                    Intent mIntent = new Intent(context, ConversationActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);
                } else if (activity.getLocalClassName().equals("rongcloud.legalaidservices.ChatActivity")) {
                    Intent mIntent = new Intent(context, ChatActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);
                }
            } else { //没有前台Activity时跳转至首页
                Intent mIntent = new Intent(context, MainActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            }
            return true;
        }
        // nextAction selects the target: 1 opens home, 2 opens a web page, and 3 opens a screen
        // chosen by type. Any other value starts nothing, yet the method still returns true.
        if (pushJson.getNextAction() == 1) {// 打开app首页
            Intent mIntent = new Intent(context, MainActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } else if (pushJson.getNextAction() == 2) {//重定向URl
            Intent intent = new Intent(context, BaseWebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The web screen receives the push title here, whereas NotificationBroadcastReceiver
            // passes an empty title for the same action.
            intent.putExtra("url", pushJson.getUrl());
            intent.putExtra("title", pushJson.getPushTitle());
            context.startActivity(intent);
        } else if (pushJson.getNextAction() == 3) {//消息ID
            if (pushJson.getType() == 1) {// 1-周边资讯详情
                Intent intent = new Intent(context, AroundSthDetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", pushJson.getId());
                // Without a stored user the detail screen still gets a userAccount extra, set to
                // an empty string.
                if (PrefsStore.hasUser()) {
                    intent.putExtra("userAccount", PrefsStore.getUser().getUserAccount());
                } else {
                    intent.putExtra("userAccount", "");
                }
                context.startActivity(intent);
            } else if (pushJson.getType() == 2) {// 2-活动资讯详情
                Intent intent = new Intent(context, NewsHotDetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", pushJson.getId());
                intent.putExtra("title", pushJson.getTitle());
                if (PrefsStore.hasUser()) {
                    intent.putExtra("userAccount", PrefsStore.getUser().getUserAccount());
                } else {
                    intent.putExtra("userAccount", "");
                }
                context.startActivity(intent);
            } else {// 邀友
                // Reached for every type other than 1 and 2 under nextAction 3, so an unknown type
                // also opens the invite screen.
                Intent intent = new Intent(context, InviteFriendActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

        return true;
    }

    /**
     * 第三方 Push 平台通道消息通知的到达事件回调方法
     *
     * @param context     上下文
     * @param pushType    第三方 Push 平台类型
     * @param pushMessage 消息内容
     * @return 是否拦截处理消息到达事件，返回 true 不会走融云内部 Push 回调
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushMessage) {
        // Returning false lets RongCloud's internal push callback run as usual; nothing is done
        // with the message here.
        return false;
    }

    /**
     * 其他厂商推送返回状态回调，0 标示成功，其它状态请查阅厂商文档
     *
     * @param pushType   第三方 Push 平台类型
     * @param resultCode 返回状态
     */
    @Override
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        // Every state report is logged at error level, including successful ones with code 0,
        // before the superclass receives it.
        Log.e("MyNotificationReceiver", "pushType: " + pushType.getName() + ", action: " + action + "，resultCode： " + resultCode);
        if (pushType == PushType.HUAWEI) {
        }
        super.onThirdPartyPushState(pushType, action, resultCode);
    }
}
