/*
 * Opens the system notification settings page for this app's package so the user can turn
 * notifications on.
 */
package com.zalravan.mft.rongcloud.push;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.zalravan.mft.common.MyApplication;

/**
 * 通知权限：打开本应用的通知设置页，由用户开启推送通知
 */
public class PushPermissionHelper {

    public static void requestPermission() {
        Context context = MyApplication.getInstance();
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // The start comes from the application context rather than an activity, so a new task is
        // needed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
