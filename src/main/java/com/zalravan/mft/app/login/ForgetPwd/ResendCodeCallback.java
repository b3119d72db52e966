/*
 * Image-code dialog callback used by ForgetPwdGetCodeActivity to resend a verification code. An
 * empty image code shows the dialog's message. A non-empty code is sent, on the UI thread, with
 * the activity's codeType and contactWay. Success restarts the resend countdown the same way the
 * activity does on entry.
 */
package com.zalravan.mft.app.login.ForgetPwd;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.callback.ResultCallback;
import com.zalravan.mft.util.ToastUtils;

class ResendCodeCallback extends ResultCallback {

    /**
     * Kept for the callback's lifetime and used for its UI and its fields; codeType and contactWay
     * must already be set from the activity's extras.
     */
    final ForgetPwdGetCodeActivity activity;

    ResendCodeCallback(ForgetPwdGetCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String rid, String code, String message) {
        // The image code typed in the dialog is sent as the third argument of the request.
        if (code.length() > 0){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.showLoading();
                    ApiRequests.sendVerificationCode(String.valueOf(activity.codeType), activity.contactWay, code)
                            .subscribe(result -> {
                                activity.hideLoading();
                                if (result.getCode() == 200) {
                                    //重置重发状态
                                    activity.resendButton.setText(activity.getString( R.string.regain));
                                    activity.resendButton.setTickText("");
                                    activity.resendButton.startCountDown();
                                    activity.showToast("验证码发送成功");
                                } else {
                                    activity.showToast(result.getMsg());
                                }
                            }, error -> {
                                activity.hideLoading();
                                activity.showToast(activity.getString(R.string.net_work_err_toast));
                            });
                }
            });
        }else {
            ToastUtils.show(message);
        }
    }

}
