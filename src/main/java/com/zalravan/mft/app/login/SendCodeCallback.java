/*
 * Receives the image-code dialog's result for SMSVerificationCodeActivity: a non-empty validate
 * token is stored on the activity and a new code is sent on the UI thread. Otherwise the message
 * is shown as a toast.
 */
package com.zalravan.mft.app.login;

import com.zalravan.mft.callback.ResultCallback;
import com.zalravan.mft.util.ToastUtils;

class SendCodeCallback extends ResultCallback {

    final SMSVerificationCodeActivity activity;

    SendCodeCallback(SMSVerificationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String apiUrl, String validate, String msg) {
        if (validate.length() > 0) {
            activity.validateCode = validate;
            // sendCode updates views, so it is posted to the activity's main thread whichever
            // thread delivered onResult.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.sendCode();
                }
            });
        } else {
            ToastUtils.show((CharSequence) msg);
        }
    }
}
