/*
 * Creates and posts local notifications for RongCloud push messages on a single notification
 * channel. A message's extra JSON must parse into a PushJson, or nothing is shown. The push title
 * and the message's push content become the notification text. Tapping the notification fires a
 * one-shot broadcast to NotificationBroadcastReceiver that carries the raw extra.
 * buildNotification stores a fresh id in shared state that postNotification then posts under, so
 * the two must run in that order for each message, as showNotification does.
 */
package com.zalravan.mft.rongcloud.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.zalravan.mft.R;
import com.zalravan.mft.util.JsonUtils;
import com.zalravan.mft.model.PushJson;

import io.rong.push.notification.PushNotificationMessage;

/**
 * Desc 通知构建辅助类
 * 
 */

public class NotificationHelper extends ContextWrapper {

	/**
	 * Channel name that users see in the system notification settings.
	 */
	final String channelName = "消息推送";

	public static final String CHANNEL_ID = "primary_channel";

	/**
	 * Single shared helper, built with the context of the first getInstance call; contexts passed
	 * in later calls are ignored.
	 */
	private static NotificationHelper instance;
	
	/**
	 * Set by each buildNotification call and read by postNotification. A second build before
	 * posting replaces the first id.
	 */
	private int notificationId = 0;

	private NotificationManager notificationManager;

	public NotificationHelper(Context context) {
		super(context);
		// Notification channels exist only from Android 8.0 (API 26) on. Below that, the channel
		// id given to NotificationCompat.Builder is ignored.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// 通道渠道id / 通道渠道的名称 / 通知的重要程度
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelName,
					NotificationManager.IMPORTANCE_DEFAULT);
			// 设置通道显示闪光
			channel.setLightColor(Color.GREEN);
			// 设置锁屏可见性
			channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
			channel.setDescription("常规推送");
			channel.enableLights(true);
			channel.enableVibration(true);
			getNotificationManager().createNotificationChannel(channel);
		}
	}

	public static NotificationHelper getInstance(Context context) {
		if (instance == null) {
			// Double-checked locking: the lock is taken only while no instance exists yet.
			synchronized (NotificationHelper.class) {
				if (instance == null) {
					instance = new NotificationHelper(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 显示通知
	 */
	public void showNotification(PushNotificationMessage message) {
		NotificationCompat.Builder notification = buildNotification(message);
		// A null builder means the extra did not parse into a PushJson, so nothing is posted.
		if (notification == null) {
			return;
		}
		postNotification(notification);
	}

	/**
	 * 创建Notification对象
	 */
	public NotificationCompat.Builder buildNotification(PushNotificationMessage message) {
		String extra = message.getExtra();
		PushJson pushJson = JsonUtils.fromJson(extra, PushJson.class);
		if (pushJson == null){
			return null;
		}
		// 设置通知点击PendingIntent，这里由NotificationBroadcastReceiver接受处理
		Intent clickIntent = new Intent(this, NotificationBroadcastReceiver.class);
		clickIntent.setAction("notification_clicked");
		// 设置消息类型，用于条件筛选和判断
		clickIntent.putExtra(NotificationBroadcastReceiver.EXTRA_TYPE, 0);
		// The raw JSON goes along unparsed; the receiver parses it again when the notification is
		// tapped.
		clickIntent.putExtra("extra",extra);
		// Keeps the digits of the current epoch milliseconds after the first four, so the value
		// fits in an int. For example, a 13-digit time such as 1234567890123 becomes 567890123,
		// well below Integer.MAX_VALUE.
		notificationId = Integer.parseInt(String.valueOf(System.currentTimeMillis()).substring(4));

		// The id doubles as request code, giving each notification its own PendingIntent; ONE_SHOT
		// lets it fire only once; IMMUTABLE is required from Android 12 on.
		PendingIntent contentIntent = PendingIntent.getBroadcast(this, notificationId,
				clickIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,
				CHANNEL_ID);

		// setAutoCancel removes the notification from the shade once it is tapped.
		notificationBuilder.setSmallIcon(getSmallIcon())
				.setContentTitle(pushJson.getPushTitle())
				.setContentText(message.getPushContent())
				.setSound(soundUri)//制定声音
				.setContentIntent(contentIntent)
				.setAutoCancel(true);

		return notificationBuilder;
	}

	/**
	 * 发送通知显示
	 */
	public void postNotification(NotificationCompat.Builder builder) {
		// Posts under the id from the most recent buildNotification; posting the same id again
		// replaces that notification.
		getNotificationManager().notify(notificationId, builder.build());
	}

	/**
	 * 获取通知显示类
	 */
	private NotificationManager getNotificationManager() {
		// Looked up lazily and cached. The constructor relies on this lookup because it creates
		// the channel before any other method runs.
		if (notificationManager == null) {
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		}

		return notificationManager;
	}

	private int getSmallIcon() {
		return R.mipmap.icon;
	}

}
