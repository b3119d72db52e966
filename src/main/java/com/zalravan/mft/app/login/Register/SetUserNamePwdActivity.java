/*
 * Runs the second registration step, where the user picks a username and password for the phone
 * and code received from the previous screen. The submit button is enabled only while the username
 * is non-empty and the password has at least six characters. A tap, throttled to one per second,
 * runs checkUsername, which validates locally, asks the server whether the username exists,
 * validates again and then calls register. A successful register stores the returned user and
 * moves on to UserInfoAdditionalActivity. The loading indicator shown in checkUsername is hidden
 * on every exit, including the exits inside register.
 */
package com.zalravan.mft.app.login.Register;

import android.annotation.SuppressLint;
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
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.widget.ClearEditText;


import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 注册第二步，设置用户名和密码
 */
public class SetUserNamePwdActivity extends BaseActivity {

    private LinearLayout rootLayout;
    /**
     * Filled in onPreCreate and passed unchanged to the registration request.
     */
    public String phone, code;
    public String unionId, nickName, iconUrl;
    public int platform;
    public boolean isThirdPartyFirstLogin;
    private Button submitButton;
    private ClearEditText usernameEditText;
    private ClearEditText passwordEditText;
    /**
     * One watcher serves both fields, so editing either one re-evaluates the button.
     */
    private TextWatcher inputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            // "length() > 5" means at least six characters. For example, "abc12" keeps the button
            // disabled and "abc123" enables it. This length is counted before trimming, while the
            // value sent later is trimmed.
            if (!usernameEditText.getText().toString().equals("") && !passwordEditText.getText().toString().equals("") && passwordEditText.getText().toString().length() > 5) {
                submitButton.setEnabled(true);
                submitButton.setBackground(getResources().getDrawable(R.mipmap.bg_login_enabled));
                submitButton.setTextColor(getResources().getColor(R.color.white));
            } else {
                submitButton.setEnabled(false);
                submitButton.setBackground(getResources().getDrawable(R.mipmap.bg_login_disabled));
                submitButton.setTextColor(getResources().getColor(R.color.color_bbbbbb));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private void showBackConfirmDialog() {
        // Confirming abandons registration for LoginActivity. The null cancel action keeps the
        // user on this page.
        DialogHelper.showConfirmDialog(getActivity(), "点击'返回'将中断注册，确定返回？", getString(R.string.confirm), getString(R.string.cancel), () -> {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            finish();
        }, null);
    }

    @Override
    public void onBackPressed() {
        // Back and the toolbar back button both ask for confirmation instead of leaving at once.
        showBackConfirmDialog();
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        Intent intent = getIntent();
        if (intent != null) {
            phone = getIntent().getStringExtra("phone");
            code = getIntent().getStringExtra("code");
            isThirdPartyFirstLogin = getIntent().getBooleanExtra("isThirdPartyFirstLogin", false);
            if (isThirdPartyFirstLogin) {
                unionId = getIntent().getStringExtra("unionid");
                nickName = getIntent().getStringExtra("nickName");
                iconUrl = getIntent().getStringExtra("iconUrl");
                platform = getIntent().getIntExtra("platform", 0);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        usernameEditText = (ClearEditText) findViewById(R.id.et_register_next_username);
        passwordEditText = (ClearEditText) findViewById(R.id.et_register_next_new_pwd);
        submitButton = (Button) findViewById(R.id.btn_register);
        rootLayout = (LinearLayout) findViewById(R.id.root_register_next);

        usernameEditText.addTextChangedListener(inputTextWatcher);
        passwordEditText.addTextChangedListener(inputTextWatcher);

        findViewById(R.id.ll_bar_back).setOnClickListener(view -> {
            showBackConfirmDialog();
        });
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        rootLayout.setOnClickListener(v -> {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        });

        RxView.clicks(submitButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Passes the phone field from the intent, not any on-screen value.
                    checkUsername(phone);
                });
    }

    @SuppressLint("CheckResult")
    public void checkUsername(String phone) {

        if (!NetworkUtils.isNetworkAvailable(getAppContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        if (usernameEditText.getText().toString().isEmpty()) {
            showToast("请输入用户名");
            return;
        }
        if (!ValidateUtils.isValidUserName(usernameEditText.getText().toString().trim())) {

            // Confirming the dialog clears the username so it can be typed again.
            DialogHelper.showThreeTextDialog(getActivity(), null, "用户名支持1-20位字母或数字", "确定", () -> usernameEditText.setText(""));
            return;
        }
        // From here on every branch must call hideLoading. On the register path that happens
        // inside register's own callbacks.
        showLoading();
        //检查用户名是否被注册
        ApiRequests.checkAccountExists(usernameEditText.getText().toString().trim()).subscribe(apiResult -> {
            if (apiResult.getCode() == 200 && !apiResult.getData()) { //200&& false
                // The fields are read again after the response, so edits made while the request
                // was pending are what get validated and sent.
                if (!usernameEditText.getText().toString().isEmpty()) {
                    if (ValidateUtils.isValidUserName(usernameEditText.getText().toString().trim())) {
                        if (ValidateUtils.isValidPassword(passwordEditText.getText().toString().trim())) {
                            //注册
                            if (isThirdPartyFirstLogin) {
                                // Third-party sign-ups forward the stored identity. Otherwise
                                // empty strings and platform 0 are sent.
                                register(usernameEditText.getText().toString().trim(), passwordEditText.getText().toString().trim(), phone, code, unionId, platform, nickName, iconUrl);
                            } else {
                                register(usernameEditText.getText().toString().trim(), passwordEditText.getText().toString().trim(), phone, code, "", 0, "", "");
                            }
                        } else {
                            hideLoading();
                            DialogHelper.showThreeTextDialog(getActivity(), null, "密码支持6-12位字母与数字组合", "确定", () -> {
                                passwordEditText.setText("");
                            });
                        }
                    } else {
                        hideLoading();
                        DialogHelper.showThreeTextDialog(getActivity(), null, "用户名支持1-20位字母或数字", "确定", () -> usernameEditText.setText(""));

                    }

                } else {
                    hideLoading();
                    showToast("请输入用户名");
                }
            } else if (apiResult.getCode() != 200) {
                hideLoading();
                showToast(apiResult.getMsg());
            } else {
                hideLoading();
                // Confirming opens LoginActivity prefilled with the username. Cancelling clears
                // the username field instead.
                DialogHelper.showConfirmDialog(getActivity(), "用户名" + usernameEditText.getText().toString().trim() + "已注册过民法通账号" + " \n 您可以点击“登录”，直接用此用户名登录 \n 您可以点击“取消”，使用新用户名注册", "登录", "取消", () -> {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("userName", usernameEditText.getText().toString().trim());
                    startActivity(intent);
                    finish();
                }, () -> usernameEditText.setText(""));
            }
        }, throwable -> {
            hideLoading();
            showToast(getString(R.string.net_work_err_toast));
        });
    }

    @SuppressLint("CheckResult")
    public void register(String username, String password, String phone, String code, String unionId,
                         int platform, String nickName, String imgUrl) {

        // Hides loading here too, because checkUsername showed it before calling this method.
        if (!NetworkUtils.isNetworkAvailable(getAppContext())) {
            hideLoading();
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        ApiRequests.register(username, password, phone, code, unionId, platform, nickName, imgUrl).subscribe(apiResult -> {
            hideLoading();
            if (apiResult.getCode() == 200) {
                // On success the returned user is saved first; then the next screen opens and this
                // one closes.
                PrefsStore.saveUser(apiResult.getData());
                showToast(getString(R.string.register_success));
                Intent intent = new Intent(getActivity(), UserInfoAdditionalActivity.class);
                // The username is read from the field again, not taken from the username
                // parameter.
                intent.putExtra("userName", usernameEditText.getText().toString().trim());
                intent.putExtra("isSetUserNamePwdPageJump", true);
                startActivity(intent);
                finish();
            } else {
                showToast(apiResult.getMsg());
            }
        }, throwable -> {
            hideLoading();
            showToast(getString(R.string.net_work_err_toast));
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_username_pwd;
    }

    @Override
    protected void onRetry() {

    }

}
