/*
 * Checks which of the given permissions the app still lacks, asks the system for only those
 * through an activity or fragment, and calls the screen's callback when all are granted. When
 * nothing is missing, the callback runs at once. Otherwise the callback waits in one static slot
 * until the screen forwards its onRequestPermissionsResult, so only the latest pending request is
 * answered.
 */
package com.zalravan.mft.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions a screen still lacks and calls it back once all are granted (at once
 * when none is missing). The screen forwards onRequestPermissionsResult here.
 */
public class PermissionUtils {

    /** Told when the permissions asked for are granted: it then shows its photo popup. */
    public interface PermissionCallback {
        /**
         * Both hooks default to doing nothing; granted calls them in order, so a screen overrides
         * the one it needs.
         */
        default void showPhotoPopup() {
        }

        default void showPickerPopup() {
        }
    }

    private static PermissionCallback pendingCallback;

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        String[] missing = missing(activity, permissions);
        if (missing.length == 0) {
            granted(callback);
        } else {
            // Replaces any callback still waiting, so an earlier unanswered request is never
            // called back.
            pendingCallback = callback;
            ActivityCompat.requestPermissions(activity, missing, requestCode);
        }
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String[] permissions, PermissionCallback callback) {
        // Checks against the fragment's activity, so the fragment must be attached.
        String[] missing = missing(fragment.getActivity(), permissions);
        if (missing.length == 0) {
            granted(callback);
        } else {
            pendingCallback = callback;
            // Fragment.requestPermissions delivers the result to the fragment's own
            // onRequestPermissionsResult, which must forward it here.
            fragment.requestPermissions(missing, requestCode);
        }
    }

    public static void requestPermission(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        requestPermissions(activity, requestCode, permissions, callback);
    }

    public static void requestPermission(Fragment fragment, int requestCode, String[] permissions, PermissionCallback callback) {
        requestPermissions(fragment, requestCode, permissions, callback);
    }

    /** Calls back the screen that asked when every permission was granted. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pendingCallback;
        // Cleared before checking, so a denial drops the callback and a repeated result finds
        // nothing to call.
        pendingCallback = null;
        if (callback == null) {
            return;
        }
        // A single refused permission ends here without calling back.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        granted(callback);
    }

    public static void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Keeps the order of permissions and drops each one already granted.
     */
    private static String[] missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    private static void granted(PermissionCallback callback) {
        callback.showPhotoPopup();
        callback.showPickerPopup();
    }
}
