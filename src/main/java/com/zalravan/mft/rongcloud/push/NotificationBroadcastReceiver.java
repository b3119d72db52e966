/*
 * Handles the broadcast sent when a notification built by NotificationHelper is tapped. It first
 * cancels the notification whose id arrives in the type extra. Then, for the notification_clicked
 * action, it parses the extra JSON into a PushJson and starts the screen named by its nextAction.
 * Each start uses FLAG_ACTIVITY_NEW_TASK because a receiver has no activity task of its own. The
 * routing mirrors MyNotificationReceiver's, except for the fallback branch and the web page title.
 */
package com.zalravan.mft.rongcloud.push;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalravan.mft.app.MainActivity;
import com.zalravan.mft.app.discovery2.AroundSthDetailsActivity;
import com.zalravan.mft.app.home.newshot.NewsHotDetailsActivity;
import com.zalravan.mft.app.mine.invitefriend.InviteFriendActivity;
import com.zalravan.mft.base.BaseWebViewActivity;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.JsonUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.model.PushJson;

/**
 * Desc 广播接收器 点击跳转操作
 * 
 */

public class NotificationBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Intent extra key for the id of the notification to cancel; NotificationHelper puts 0 under
	 * it.
	 */
	public static final String EXTRA_TYPE = "type";


	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		PushJson pushJson = JsonUtils.fromJson(intent.getStringExtra("extra"), PushJson.class);
		// -1 marks a missing extra, in which case no notification is cancelled.
		int type = intent.getIntExtra(EXTRA_TYPE, -1);
		if (type != -1) {
			NotificationManager manager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.cancel(type);
		}
		// Any other action gets only the cancel step above and starts no screen.
		if (action.equals("notification_clicked")) {
			if(pushJson.getNextAction() == 1){// 打开app首页
				Intent mIntent = new Intent(context, MainActivity.class);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(mIntent);
			}else if(pushJson.getNextAction() == 2){//重定向URl
				Intent intentWeb = new Intent(context, BaseWebViewActivity.class);
				intentWeb.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intentWeb.putExtra("url", pushJson.getUrl());
				// Unlike the RongCloud click path, the web screen gets an empty title here.
				intentWeb.putExtra("title", "");
				context.startActivity(intentWeb);
			}else if(pushJson.getNextAction() == 3){//消息ID
				if(pushJson.getType() == 1){// 1-周边资讯详情
					Intent intentDetails = new Intent(context, AroundSthDetailsActivity.class);
					intentDetails.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intentDetails.putExtra("id", pushJson.getId());
					if (PrefsStore.hasUser()) {
						intentDetails.putExtra("userAccount", PrefsStore.getUser().getUserAccount());
					}else {
						intentDetails.putExtra("userAccount","");
					}
					context.startActivity(intentDetails);
				}else if(pushJson.getType() == 2){// 2-活动资讯详情
					Intent intentNews = new Intent(context, NewsHotDetailsActivity.class);
					intentNews.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intentNews.putExtra("id", pushJson.getId());
					intentNews.putExtra("title", pushJson.getTitle());
					if (PrefsStore.hasUser()) {
						intentNews.putExtra("userAccount", PrefsStore.getUser().getUserAccount());
					}else {
						intentNews.putExtra("userAccount","");
					}
					context.startActivity(intentNews);
				}else {// 邀友
					Intent intentInvite = new Intent(context, InviteFriendActivity.class);
					intentInvite.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intentInvite);
				}

			}else {
				//获取系统前台Activity
				Activity activity = MyApplication.getInstance().getTopActivity();
				// For nextAction values other than 1 to 3, a foreground ConversationActivity is
				// left as it is. In every other case, including when there is no foreground
				// activity, the home screen opens.
				if (activity != null){
					if (activity.getLocalClassName().equals("rongcloud.ConversationActivity")){
						return;
					}
				}
				Intent mIntent = new Intent(context, MainActivity.class);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(mIntent);
			}
		}
	}


}
