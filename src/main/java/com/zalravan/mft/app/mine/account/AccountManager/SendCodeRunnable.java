/*
 * Sends the real verification code once the image check has passed. It uses the type ("0" phone,
 * "1" email) and account held by the callback plus the accepted image text. It runs on the UI
 * thread because it drives the loading view, toasts and the countdown of the owning activity.
 */
package com.zalravan.mft.app.mine.account.AccountManager;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;

class SendCodeRunnable implements Runnable {
    final String imageCode;
    final ImageCodeCallback callback;

    SendCodeRunnable(ImageCodeCallback callback, String imageCode) {
        this.callback = callback;
        this.imageCode = imageCode;
    }

    @Override
    public void run() {
        callback.activity.showLoading();
        ApiRequests.sendVerifyCode(callback.type, callback.account, imageCode)
                .subscribe(result -> {
                    callback.activity.hideLoading();
                    if (result.getCode() == 200) {
                        //发送验证码成功，开始计时
                        callback.activity.sendCodeButton.startCountDown();
                        callback.activity.showToast(callback.activity.getString(R.string.verification_code_sent_successfully));
                    } else {
                        callback.activity.showToast(result.getMsg());
                    }
                }, error -> {
                    callback.activity.hideLoading();
                    callback.activity.showToast(callback.activity.getString(R.string.net_work_err_toast));
                });
    }
}
