/*
 * Image-captcha dialog: the constructor builds the views, shows itself and fetches a captcha,
 * keeping its rid and showing its image. Confirm sends the typed code with that rid, the logged-in
 * account (or an empty string) and the channel code. A 200 closes the dialog and reports the code;
 * any other answer clears the field, fetches a new captcha and reports an empty code. Failed loads
 * and request errors also reach the callback with an empty code.
 */
package com.zalravan.mft.callback;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiClient;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.api.RxSchedulers;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.PrefsStore;

/**
 * 图形验证码对话框：显示验证码图片，输入后由服务器校验，结果交给 ResultCallback。
 * It shows itself when made. Tapping the image loads a new captcha; a wrong code loads a new one
 * too and reports an empty code with the server's message.
 */
public class ImageCodeDialog extends Dialog {

    private ResultCallback callback;
    private ImageView codeImage;
    private EditText codeEdit;
    /**
     * Names the captcha on screen; it is replaced by each successful load and stays null until the
     * first one.
     */
    private String rid;

    public ImageCodeDialog(Context context, ResultCallback callback) {
        super(context);
        this.callback = callback;
        setContentView(R.layout.dialog_image_code);
        // A tap outside does not close the dialog; cancel dismisses it without calling the
        // callback.
        setCanceledOnTouchOutside(false);
        codeImage = findViewById(R.id.iv_image_code);
        codeEdit = findViewById(R.id.et_image_code);
        TextView cancel = findViewById(R.id.tv_image_code_cancel);
        TextView confirm = findViewById(R.id.tv_image_code_confirm);
        codeImage.setOnClickListener(v -> loadCaptcha());
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> validate());
        show();
        loadCaptcha();
    }

    @SuppressLint("CheckResult")
    private void loadCaptcha() {
        ApiRequests.getCaptchaInfo().subscribe(result -> {
            if (result.getCode() == 200 && result.getData() != null) {
                rid = result.getData().getRid();
                ImageLoader.loadImage(getContext(), result.getData().getImgUrl(), codeImage);
            } else {
                // A failed load passes the previous rid, which is null before any successful load.
                callback.onResult(rid, "", result.getMsg());
            }
        }, error -> callback.onResult(rid, "", getContext().getString(R.string.net_work_err_toast)));
    }

    @SuppressLint("CheckResult")
    private void validate() {
        String code = codeEdit.getText().toString().trim();
        // An empty entry is marked on the field and no request is sent.
        if (code.isEmpty()) {
            codeEdit.setError(getContext().getString(R.string.please_enter_image_code));
            return;
        }
        String userAccount = PrefsStore.isLogin() ? PrefsStore.getUser().getUserAccount() : "";
        ApiClient.getInstance().service.validatePicCode(rid, code, userAccount, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain())
                .subscribe(result -> {
                    if (result.getCode() == 200) {
                        dismiss();
                        callback.onResult(rid, code, result.getMsg());
                    } else {
                        // The field is cleared and a new captcha is requested before the caller is
                        // told about the failure.
                        codeEdit.setText("");
                        loadCaptcha();
                        callback.onResult(rid, "", result.getMsg());
                    }
                }, error -> callback.onResult(rid, "", getContext().getString(R.string.net_work_err_toast)));
    }
}
