/*
 * Handles the reply to a registration check: when the reply carries a non-empty validate token, it
 * opens SMS verification for the phone number typed in the owning RegisterActivity, and it
 * forwards the third-party login details when that flag is set; otherwise it shows the reply's
 * message as a toast.
 */
package com.zalravan.mft.app.login.Register;

import android.content.Intent;

import com.zalravan.mft.app.login.SMSVerificationCodeActivity;
import com.zalravan.mft.callback.ResultCallback;
import com.zalravan.mft.util.ToastUtils;

class RegisterValidateListener extends ResultCallback {
    final RegisterActivity activity;

    RegisterValidateListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result, String validate, String msg) {
        if (validate.length() > 0) {
            Intent intent = new Intent(activity,SMSVerificationCodeActivity.class);
            intent.putExtra("phone", activity.phoneEditText.getText().toString());
            intent.putExtra("validate", validate);
            if (activity.isThirdPartyFirstLogin) {
                intent.putExtra("isThirdPartyFirstLogin", true);
                intent.putExtra("unionid", activity.unionId);
                intent.putExtra("nickName", activity.nickName);
                intent.putExtra("iconUrl", activity.iconUrl);
                intent.putExtra("platform", activity.platform);
            }
            // Request code 0 sends the verification page's result back to RegisterActivity's
            // onActivityResult.
            activity.startActivityForResult(intent,0);
        } else {
            ToastUtils.showText(msg);
        }
    }
}
