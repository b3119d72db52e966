/*
 * Shows a short toast centred on the screen, with the given message or, when it is null or empty,
 * the app's download-success text; one lazily made instance serves all callers.
 */
package com.zalravan.mft.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.zalravan.mft.R;

/**
 * Toast telling that a download has finished; a null message shows the default text.
 */
public class ToastHelper {

    private static ToastHelper instance;

    public static ToastHelper getInstance() {
        if (instance == null) {
            instance = new ToastHelper();
        }
        return instance;
    }

    public void showDownloadToast(Context context, String message) {
        // TextUtils.isEmpty treats both null and "" as empty, so either falls back to the resource
        // text.
        String text = TextUtils.isEmpty(message) ? context.getString(R.string.download_success2) : message;
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
