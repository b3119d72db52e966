/*
 * Handles the SMS code step of login for a phone number passed in by the previous screen. Opening
 * the screen sends a code right away using the "validate" extra; later resends first go through an
 * image-code dialog whose callback fills validateCode and calls sendCode again. Pressing verify
 * checks the code with checkFlag, and only a 200 response with true data goes on to login. login
 * then routes on the response code: save the user and return, ask for extra profile info, set a
 * username and password, or show a dialog. initData assigns the views and fields that loadData and
 * these requests use, so it has to run before them.
 */
package com.zalravan.mft.app.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.MainActivity;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.Register.SetUserNamePwdActivity;
import com.zalravan.mft.app.login.Register.UserInfoAdditionalActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.callback.ImageCodeDialog;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.model.eventbus.DeleteMessage;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.widget.ClearEditText;
import com.zalravan.mft.widget.CountDownButton;


import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * description： 短信验证码
 */

public class SMSVerificationCodeActivity extends BaseActivity {

    /**
     * Log tag taken from the class's simple name.
     */
    private final String TAG = SMSVerificationCodeActivity.class.getSimpleName();

    private LinearLayout rootLayout;
    private TextView phoneText;
    private ClearEditText codeEditText;
    private CountDownButton sendCodeButton;
    private Button verifyButton;
    private TextView helpText;
    /**
     * Phone number from the launching intent, used for the masked label, for sending the code, for
     * checking it and for logging in.
     */
    private String phone;
    /**
     * The third-party fields are only read from the intent when isThirdPartyFirstLogin is true;
     * otherwise they stay null and 0 and are still passed to loginByType.
     */
    private String unionId;
    private String nickName;
    private String iconUrl;
    private int platform;
    /**
     * True when the screen was reached from a first third-party login; it decides whether those
     * identity extras are forwarded on the 302 path.
     */
    private boolean thirdPartyFirstLogin = false;
    /**
     * Package-visible so SendCodeCallback can store the validate token from the image-code dialog
     * before it calls sendCode.
     */
    String validateCode;

    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Recomputes the verify button's state on every edit: enabled with the white-on-enabled
        // style when the code field and the verify button's own label are both non-empty,
        // otherwise disabled and greyed.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!codeEditText.getText().toString().equals("") && !verifyButton.getText().toString().equals("")) {
                verifyButton.setEnabled(true);
                verifyButton.setBackground(getResources().getDrawable(R.mipmap.bg_login_enabled));
                verifyButton.setTextColor(getResources().getColor(R.color.white));
            } else {
                verifyButton.setEnabled(false);
                verifyButton.setBackground(getResources().getDrawable(R.mipmap.bg_login_disabled));
                verifyButton.setTextColor(getResources().getColor(R.color.color_bbbbbb));
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_verification_code;
    }

    /**
     * Result code 1 marks that the user backed out without logging in; a successful login sets 0
     * instead.
     */
    @Override
    public void onBackPressed() {
        setResult(1);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        // Tapping empty space in the root layout hides the soft keyboard for that window.
        rootLayout.setOnClickListener(view -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        });
        codeEditText.addTextChangedListener(codeWatcher);
        //发送验证码
        RxView.clicks(sendCodeButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> new ImageCodeDialog(this, new SendCodeCallback(this)));
        RxView.clicks(verifyButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> verifyCode());
        // The help dialog is given an empty action, so closing it only dismisses it.
        RxView.clicks(helpText).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> DialogHelper.showSmsHelpDialog(this, () ->{

        }));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("phone");
            thirdPartyFirstLogin = intent.getBooleanExtra("isThirdPartyFirstLogin", false);
            // Token sent with the first automatic code request in initData; SendCodeCallback
            // replaces it before each resend.
            validateCode = intent.getStringExtra("validate");
            if (thirdPartyFirstLogin) {
                unionId = intent.getStringExtra("unionid");
                nickName = intent.getStringExtra("nickName");
                iconUrl = intent.getStringExtra("iconUrl");
                platform = intent.getIntExtra("platform", 0);
            }
        }
        // The toolbar back button uses the same result code 1 as the system back key.
        findViewById(R.id.ll_bar_back).setOnClickListener(view -> {
            setResult(1);
            finish();
        });
        rootLayout = (LinearLayout) findViewById(R.id.root);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        // Masks an 11-digit number for display: "12345678901" splits into 123, 45678 and 901 and
        // shows as "123****901". This needs the phone extra to be present.
        phoneText.setText(phone.replaceAll("(\\d{3})\\d{5}(\\d{3})","$1****$2"));
        codeEditText = (ClearEditText) findViewById(R.id.et_code);
        sendCodeButton = (CountDownButton) findViewById(R.id.btn_register_verifi_code);
        verifyButton = (Button) findViewById(R.id.btn_verify_code);
        helpText = (TextView) findViewById(R.id.tv_help);
        // Sends the first code as soon as the views exist, because sendCode touches sendCodeButton
        // on success.
        sendCode();
    }


    @SuppressLint("CheckResult")
    public void sendCode() {
        // With no network it only shows a toast and sends no request.
        if (!NetworkUtils.isNetworkConnected(getAppContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        showLoading();
        ApiRequests.sendVerifyCode("0", phone, validateCode)
                .subscribe(result -> {
                    hideLoading();
                    if (result.getCode() == 200) {
                        // On success the button turns into a "regain" countdown; clearing the tick
                        // text first means the countdown starts from an empty label.
                        sendCodeButton.setText(getString(R.string.regain));
                        sendCodeButton.setTickText("");
                        sendCodeButton.startCountDown();
                        showToast("验证码发送成功");
                    } else {
                        showToast(result.getMsg());
                    }
                }, throwable -> {
                    hideLoading();
                    showToast(getString(R.string.net_work_err_toast));
                });
    }

    @SuppressLint("CheckResult")
    public void login() {
        if (!NetworkUtils.isNetworkConnected(getAppContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        showLoading();
        // The trimmed code goes with unionId and platform, which are null and 0 for a plain phone
        // login.
        ApiRequests.loginByType(phone, codeEditText.getText().toString().trim(), unionId, platform)
                .subscribe(result -> {
                    hideLoading();
                    if (result.getCode() == 200) {
                        User user = result.getData();
                        PrefsStore.saveUser(user);
                        // A user with a region code counts as complete: the user is stored, other
                        // screens are told through RxBus and the "mainrefresh" broadcast, and this
                        // screen returns result 0. A user without one is sent to
                        // UserInfoAdditionalActivity to finish the profile.
                        if (user.getRegionCode() != null && !TextUtils.isEmpty(user.getRegionCode())) {
                            PrefsStore.saveUser(result.getData());
                            RxBus.getInstance().post(new DeleteMessage(true));
                            RxBus.getInstance().post(result.getData());
                            Intent intent_main = new Intent();
                            intent_main.setAction("mainrefresh");
                            MyApplication.getInstance().sendBroadcast(intent_main);
                            Log.e(TAG, "requestLogin: " + result.getData().toString());

                            // "enterOrder" is cleared as soon as it is read, so MainActivity is
                            // brought forward with CLEAR_TOP only once per flag set.
                            if (PrefsStore.getBoolean("enterOrder")) {
                                PrefsStore.putBoolean("enterOrder", false);
                                Intent i = new Intent(this, MainActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                            }
                            setResult(0);
                        } else {
                            Intent intent = new Intent(getAppContext(), UserInfoAdditionalActivity.class);
                            intent.putExtra("userName",user.getUserAccount());
                            intent.putExtra("isLoginPageJump",true);
                            startActivity(intent);
                        }
                        // Finishes in both 200 branches, so back navigation never returns to the
                        // code screen after a successful login.
                        finish();
                    } else if (result.getCode() == 302) {
                        Intent intent = new Intent(this, SetUserNamePwdActivity.class);
                        intent.putExtra("phone", phone);
                        intent.putExtra("code", codeEditText.getText().toString().trim());
                        if (thirdPartyFirstLogin) {
                            intent.putExtra("isThirdPartyFirstLogin", true);
                            intent.putExtra("unionid", unionId);
                            intent.putExtra("nickName", nickName);
                            intent.putExtra("iconUrl", iconUrl);
                            intent.putExtra("platform", platform);
                        }
                        startActivity(intent);
                        finish();
                    } else if (result.getCode() == 502 || result.getCode() == 301) {
                        // Codes 502 and 301 show a login-required dialog with the server message;
                        // the code is passed along and the screen stays open.
                        DialogHelper.showLoginRequiredDialog(getActivity(), result.getMsg(), getString(R.string.confirm), result.getCode());
                    } else {
                        showToast(result.getMsg());
                    }
                }, throwable -> {
                    hideLoading();
                    showToast(getString(R.string.net_work_err_toast));
                });
    }


    @SuppressLint("CheckResult")
    public void verifyCode() {
        if (!NetworkUtils.isNetworkConnected(getAppContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        showLoading();
        ApiRequests.checkFlag(phone, codeEditText.getText().toString().trim())
                .subscribe(result -> {
                    hideLoading();
                    // Needs both a 200 code and a true flag before logging in; any other result
                    // only shows the server message.
                    if (result.getCode() == 200 && result.getData()) {
                        login();
                    } else {
                        showToast(result.getMsg());
                    }
                }, throwable -> {
                    hideLoading();
                    showToast(getString(R.string.net_work_err_toast));
                });
    }

    @Override
    protected void onRetry() {

    }
}
