/*
 * Receives the image-check outcome for a send-code request. Non-empty text means the check passed,
 * so a SendCodeRunnable carrying that text is posted to the activity's UI thread. Empty text shows
 * the supplied message as a toast.
 */
package com.zalravan.mft.app.mine.account.AccountManager;

import com.zalravan.mft.callback.ResultCallback;
import com.zalravan.mft.util.ToastUtils;

class ImageCodeCallback extends ResultCallback {
    final String type;
    final String account;
    final BindChangePhoneMailActivity activity;

    ImageCodeCallback(BindChangePhoneMailActivity activity, String type, String account) {
        this.activity = activity;
        this.type = type;
        this.account = account;
    }

    @Override
    public void onResult(String verify_code_id, String text, String message) {
        // text must be non-null here; a length of 0 is treated as failure.
        if (text.length() > 0) {
            activity.runOnUiThread(new SendCodeRunnable(this, text));
        } else {
            //图形验证码验证失败
            ToastUtils.show((CharSequence) message);
        }
    }
}
