/*
 * Handles the result of an identify request for IdentifyActivity. A non-empty value sends a
 * verification code for the stored user's phone on the UI thread. An empty value shows the
 * returned message as a toast.
 */
package com.zalravan.mft.app.mine.income;

import com.zalravan.mft.callback.ResultCallback;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.ToastUtils;

class IdentifyCallback extends ResultCallback {

    final IdentifyActivity activity;

    IdentifyCallback(IdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String type, final String value, String message) {
        // value must not be null, since length() is called on it; an empty string counts as
        // failure and takes the toast branch.
        if (value.length() > 0) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.sendVerifyCode("0", PrefsStore.getUser().getUserPhone(), value);
                }
            });

        } else {
            ToastUtils.showToast(message);
        }
    }
}
