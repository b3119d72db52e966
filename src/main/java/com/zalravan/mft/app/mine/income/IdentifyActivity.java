/*
 * Verifies the user by a code sent to their phone before the income account may be changed. The
 * masked stored phone is shown. A tap on the code button opens an image-code dialog when the
 * network is up, and sendVerifyCode starts the button countdown once the server accepts. Entering
 * any code enables the next button, whose tap checks the code against the stored phone and, if it
 * is accepted, opens ChangeAccountActivity.
 */
package com.zalravan.mft.app.mine.income;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.callback.ImageCodeDialog;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.widget.ClearEditText;
import com.zalravan.mft.widget.CountDownButton;


import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

/**
 * @description：身份验证
 */
public class IdentifyActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_verify_code)
    ClearEditText etVerifyCode;
    @BindView(R.id.btn_verify_code)
    CountDownButton btnVerifyCode;
    @BindView(R.id.btn_change_next_button)
    Button btnChangeNextButton;


    @Override
    protected void onRetry() {
        String phone = PrefsStore.getUser().getUserPhone();
        // Keeps the first and last three digits and masks the five between them; for example
        // 12345678901 becomes 123*****901.
        tvPhone.setText(phone.replaceAll("(\\d{3})\\d{5}(\\d{3})", "$1*****$2"));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, "身份验证", false, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identify;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void loadData() {
        // textChangeEvents also fires on subscribe, so the next button starts disabled while the
        // code field is empty.
        RxTextView.textChangeEvents(etVerifyCode).subscribe(click -> {
            if (click.text().length() > 0) {
                btnChangeNextButton.setEnabled(true);
                btnChangeNextButton.setBackground(getResources().getDrawable(R.drawable.shape_btn_login));
            } else {
                btnChangeNextButton.setEnabled(false);
                btnChangeNextButton.setBackground(getResources().getDrawable(R.drawable.shape_btn_no_enable));
            }
        });
        RxView.clicks(btnVerifyCode).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> {
            if (!NetworkUtils.isNetworkAvailable(getAppContext())) {
                showToast(getString(R.string.net_work_err_toast));
            } else {
                new ImageCodeDialog(this, new IdentifyCallback(this));
            }
        });
        // The check uses the full stored phone, not the masked text in tvPhone.
        RxView.clicks(btnChangeNextButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> verifyCode(PrefsStore.getUser().getUserPhone()));
    }

    private void verifyCode(String phone) {
        if (!NetworkUtils.isNetworkAvailable(getAppContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        ApiRequests.checkFlag(phone, etVerifyCode.getText().toString().trim())
                .subscribe(r -> {
                    // Both a 200 code and a true data flag are required; a 200 with false data
                    // falls through to the server message.
                    if (r.getCode() == 200 && r.getData()) {
                        // This activity is not finished here; ChangeAccountActivity later clears
                        // it with CLEAR_TOP when returning to IncomeAccountActivity.
                        startActivity(new Intent(this, ChangeAccountActivity.class));
                    } else {
                        showToast(r.getMsg());
                    }
                }, t -> showToast(getString(R.string.net_work_err_toast)));
    }

    /**
     * Package-private, so code in this package can trigger the send once it has a picture token.
     * The network check runs first, so no spinner is shown while offline.
     */
    @SuppressLint("CheckResult")
    void sendVerifyCode(String type, String phone, String picToken) {
        if (!NetworkUtils.isNetworkAvailable(getAppContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        showLoading();
        ApiRequests.sendVerifyCode(type, phone, picToken)
                .subscribe(r -> {
                    // Loading is hidden in both the result and the error handler so the spinner
                    // never stays up; the countdown starts only on a 200 code.
                    hideLoading();
                    if (r.getCode() == 200) {
                        btnVerifyCode.startCountDown();
                        showToast("验证码发送成功");
                    }else
                        showToast(r.getMsg());
                }, t -> {
                    hideLoading();
                    showToast(getString(R.string.net_work_err_toast));
                });
    }

}
