/*
 * First step of password recovery: the user enters a phone number or an email address, and a text
 * watcher enables and restyles the Next button depending on whether the field is empty. A tap
 * trims and validates the account, and checkAccount asks the server whether the account exists. If
 * it does, sendVerifyCode shows an image-code dialog and sends the entered image code with the
 * account to request a verification code. On success the account and its contact type travel in a
 * Bundle to ForgetPwdGetCodeActivity and this screen closes. The account field is shared state: it
 * is written on each Next tap and read by both network steps.
 */
package com.zalravan.mft.app.login.ForgetPwd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.callback.ImageCodeDialog;
import com.zalravan.mft.callback.ResultCallback;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.ToastUtils;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.widget.ClearEditText;


import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class ForgetPwdActivity extends BaseActivity {

    private ClearEditText accountInput;
    private Button nextButton;
    private ClearEditText spareInput;
    /**
     * Trimmed account from the last accepted Next tap; checkAccount and sendVerifyCode both read
     * it, so it must be set before either runs.
     */
    private String account;
    private LinearLayout rootLayout;

    private TextWatcher accountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int befor, int count) {
            // The button's enabled flag and its look are switched together, so a disabled button
            // is never drawn with the enabled background.
            if (!accountInput.getText().toString().equals("")) {
                nextButton.setEnabled(true);
                nextButton.setBackground(getResources().getDrawable(R.mipmap.bg_login_enabled));
                nextButton.setTextColor(getResources().getColor(R.color.white));
            } else {
                nextButton.setEnabled(false);
                nextButton.setBackground(getResources().getDrawable(R.mipmap.bg_login_disabled));
                nextButton.setTextColor(getResources().getColor(R.color.color_bbbbbb));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @SuppressLint("CheckResult")
    public void sendVerifyCode() {
        // With no connection the dialog is never shown, so no image code is requested.
        if (!NetworkUtils.isConnected(getAppContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        // The callback gets the image code typed by the user; an empty code means the dialog
        // produced no answer, and its message is shown instead.
        new ImageCodeDialog(ForgetPwdActivity.this, new ResultCallback() {
            @Override
            public void onResult(String rid, String code, String message) {
                if (code.length() > 0){
                    // Posts the work to the UI thread, so the loading view and the request start
                    // there whichever thread the dialog calls back on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoading();
                            // The contact type is sent as a string: "0" for a phone number and "1"
                            // for anything else, for example "1" for a valid email.
                            ApiRequests.sendVerificationCode(String.valueOf(getContactType(account)), account, code)
                                    .subscribe(result -> {
                                        hideLoading();
                                        // Only code 200 counts as sent; any other code shows the
                                        // server message and keeps the user on this screen.
                                        if (result.getCode() == 200) {
                                            showToast("验证码发送成功");
                                            //发送成功，跳转页面获取验证码
                                            int type = getContactType(account);
                                            Intent intent = new Intent(ForgetPwdActivity.this, ForgetPwdGetCodeActivity.class);
                                            Bundle bundle = new Bundle();
                                            //填写的账号
                                            bundle.putString("contactWay", account);
                                            // The keys "contactWay" and "type" must match the ones
                                            // ForgetPwdGetCodeActivity reads, or that screen will
                                            // get no account or a wrong type.
                                            bundle.putInt("type", type);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            // Finishing here means Back on the next screen cannot
                                            // return to this one; that screen handles Back with
                                            // its own dialog.
                                            finish();
                                        }else {
                                            showToast(result.getMsg());
                                        }
                                    }, error -> {
                                        hideLoading();
                                        showToast(getString(R.string.net_work_err_toast));
                                    });
                        }
                    });
                }else {
                    ToastUtils.show(message);
                }
            }
        });
    }

    //检查账号存不存在
    @SuppressLint("CheckResult")
    public void checkAccount() {
        // Both network steps check connectivity first, so a tap while offline only shows a toast.
        if (!NetworkUtils.isConnected(getAppContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        showLoading();
        ApiRequests.checkAccountExists(account)
                .subscribe(result -> {
                    hideLoading();
                    // A 200 response alone is not enough; the data flag must also say the account
                    // exists before a verification code is requested.
                    if (result.getCode() == 200 && result.getData()) {
                        //账号存在，发送验证码
                        sendVerifyCode();
                    } else {
                        showToast(result.getMsg());
                    }
                }, error -> {
                    hideLoading();
                    showToast(getString(R.string.net_work_err_toast));
                });
    }


    @Override
    public void onBackPressed() {
        // Back always goes to a fresh LoginActivity rather than popping the stack, and the bar's
        // back control at 174 does the same.
        startActivity(new Intent(getActivity(), LoginActivity.class));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        findViewById(R.id.ll_bar_back).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            finish();
        });
        accountInput = findViewById(R.id.et_forget_pwd_phone_email);
        nextButton = findViewById(R.id.btn_next_button);
        rootLayout = findViewById(R.id.root_forget_pwd);
        accountInput.addTextChangedListener(accountWatcher);
        // 下一步
        RxView.clicks(nextButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(event -> {
            // Runs at most once per second because throttleFirst drops further taps inside that
            // window; the trimmed text is stored in account before it is validated.
            account = accountInput.getText().toString().trim();
            // Only phone numbers or emails reach the server; any other input, such as "abc", shows
            // a hint toast.
            if (ValidateUtils.isPhoneNumber(account) || ValidateUtils.isEmail(account)) {
                checkAccount();
            } else {
                showToast("请输入正确的手机号或邮箱");
            }
        });
    }

    /**
     * 0手机号，1邮箱
     */
    protected int getContactType(String str) {
        // Every string that fails the phone check returns 1, so this is correct only because the
        // caller has already limited input to a phone number or an email.
        if (ValidateUtils.isPhoneNumber(str)) {//手机号
            return 0;
        } else {//邮箱
            return 1;
        }
    }

    @Override
    protected void loadData() {
        // Tapping empty space in the root layout hides the soft keyboard.
        rootLayout.setOnClickListener(v -> ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0));
    }

    @Override
    protected void onRetry() {

    }

}
