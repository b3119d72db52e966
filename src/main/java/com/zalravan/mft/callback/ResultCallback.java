package com.zalravan.mft.callback;

/**
 * 图形验证码结果回调
 */
public abstract class ResultCallback {

    /**
     * rid names the captcha that was shown. code is the characters the server accepted for it, or
     * empty when the check failed or was cancelled; message then says why.
     */
    public abstract void onResult(String rid, String code, String message);
}
