/*
 * Tells whether the package manager knows a package by that name.
 */
package com.zalravan.mft.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether another app is installed.
 */
public class AppInstallChecker {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
