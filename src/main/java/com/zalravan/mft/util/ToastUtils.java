/*
 * Shows toasts through one Toast held in a static field, using the application context from
 * MyApplication. Each display cancels the previous toast, so rapid calls replace the message
 * rather than queue. The resource, formatted and alias methods all end in one of the two showToast
 * methods that take text. Null or empty text shows nothing.
 */
package com.zalravan.mft.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.zalravan.mft.common.MyApplication;

public class ToastUtils {

    /**
     * Taken once, when the class loads.
     */
    private static Context context = MyApplication.getInstance();
    private static Toast toast;

    public static void showToast(final int resId) {
        CharSequence text = context.getResources().getText(resId);
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(final int resId, final int duration) {
        CharSequence text = context.getResources().getText(resId);
        showToast(text, duration);
    }

    public static void showToast(final CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showFormattedToast(final int resId, final Object... args) {
        String text = String.format(context.getResources().getString(resId), args);
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showFormattedToast(final String text, final Object... args) {
        String message = String.format(text, args);
        showToast(message, Toast.LENGTH_SHORT);
    }

    public static void showFormattedToast(final int resId, final int duration, final Object... args) {
        String text = String.format(context.getResources().getString(resId), args);
        showToast(text, duration);
    }

    public static void showFormattedToast(final String text, final int duration, final Object... args) {
        String message = String.format(text, args);
        showToast(message, duration);
    }

    /**
     * Shows the toast at default gravity. Calls from show, showShort, the resource-id methods and
     * the formatted variants land here, because their argument is typed CharSequence or int rather
     * than String.
     */
    public static void showToast(final CharSequence text, final int duration) {
        if (!TextUtils.isEmpty(text)) {
            if (null != toast) {
                toast.cancel();
            }
            toast = Toast.makeText(context, "", duration);
            toast.setText(text);
            toast.show();
        }
    }

    /**
     * Only this overload centres the toast. A call whose argument is statically a String, such as
     * showText or a string literal, picks it over the CharSequence version.
     */
    public static void showToast(String text){
        if (!TextUtils.isEmpty(text)) {
            if (null != toast) {
                toast.cancel();
            }
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            toast.setText(text);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void show(final CharSequence text) {
        showToast(text);
    }

    public static void show(final int resId) {
        showToast(resId);
    }

    public static void showShort(final CharSequence text) {
        showToast(text);
    }

    public static void showText(final String text) {
        showToast(text);
    }

    public static void showRes(final int resId) {
        showToast(resId);
    }

    public static void showToastRes(final int resId) {
        showToast(resId);
    }
}
