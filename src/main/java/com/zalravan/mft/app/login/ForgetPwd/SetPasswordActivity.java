/*
 * Last step of password recovery: it takes the account and verification code from the intent,
 * enables Confirm only when both password fields have text, and on Confirm checks both passwords
 * and their match before sending the update. Success posts an event on RxBus and returns to login.
 * Codes 502 and 301 open a login-required dialog, and any other failure shows the server message.
 * Every way back asks for confirmation first.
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
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.widget.ClearEditText;


import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class SetPasswordActivity extends BaseActivity {
    private ClearEditText newPasswordInput;
    private ClearEditText confirmPasswordInput;
    private Button confirmButton;
    private String account;
    /**
     * Code accepted on the previous screen; it is sent again here with the new password.
     */
    private String verifyCode;
    private LinearLayout rootLayout;

    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int befor, int count) {
            // One watcher serves both fields, so an edit to either one re-checks both, and the
            // button is enabled only when neither is empty.
            if (newPasswordInput.getText().toString().equals("")
                    || confirmPasswordInput.getText().toString().equals("")) {
                confirmButton.setEnabled(false);
                confirmButton.setBackground(getResources().getDrawable(R.mipmap.bg_login_disabled));
                confirmButton.setTextColor(getResources().getColor(R.color.color_bbbbbb));
            } else {
                confirmButton.setEnabled(true);
                confirmButton.setBackground(getResources().getDrawable(R.mipmap.bg_login_enabled));
                confirmButton.setTextColor(getResources().getColor(R.color.white));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both extras come from ForgetPwdGetCodeActivity; if they are absent they are null and are
        // sent as null.
        account = getIntent().getStringExtra("account");
        verifyCode = getIntent().getStringExtra("code");
        newPasswordInput = (ClearEditText) findViewById(R.id.et_set_pwd_new_pwd);
        confirmPasswordInput = (ClearEditText) findViewById(R.id.et_set_pwd_confirm_pwd);
        confirmButton = (Button) findViewById(R.id.btn_set_pwd_confirm);
        rootLayout = (LinearLayout) findViewById(R.id.root_set_password);
        newPasswordInput.addTextChangedListener(passwordWatcher);
        confirmPasswordInput.addTextChangedListener(passwordWatcher);
        // The bar's back control and the system Back both go through showLeaveDialog, so the user
        // always gets the same confirmation.
        findViewById(R.id.ll_bar_back).setOnClickListener(v -> showLeaveDialog());
    }

    private void showLeaveDialog() {
        DialogHelper.showConfirmDialog(getActivity(), getString(R.string.click_back_password_retrieval_interrupted_to_confirm_back)
                , getString(R.string.confirm), getString(R.string.cancel), () -> {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    finish();
                }, null);
    }

    @Override
    public void onBackPressed() {
        showLeaveDialog();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        rootLayout.setOnClickListener(v -> ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0));

        // The steps run in order: connectivity, new password rule, confirm password rule, then
        // match. Only the first failure is reported for each tap.
        RxView.clicks(confirmButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(event -> {
            if (!NetworkUtils.isConnected(getAppContext())) {
                showToast(getString(R.string.net_work_err_toast));
                return;
            }

            if (ValidateUtils.isValidPassword(newPasswordInput.getText().toString().trim())) {
                if (ValidateUtils.isValidPassword(confirmPasswordInput.getText().toString().trim())) {
                    // The fields are compared after trimming, so "abc123 " and "abc123" count as
                    // equal and the trimmed value is what gets sent.
                    if (newPasswordInput.getText().toString().trim().equals(confirmPasswordInput.getText().toString().trim())) {
                        showLoading();
                        // The null arguments fill parameters that this recovery flow does not use;
                        // only the account, code and new password are supplied.
                        ApiRequests.updatePassword(account, verifyCode, null, newPasswordInput.getText().toString().trim(), null)
                                .subscribe( result -> {
                                    hideLoading();
                                    if (result.getCode() == 200) {
                                        showToast(getString(R.string.find_pwd_success));
                                        //返回登录界面
                                        RxBus.getInstance().post(null);
                                        startActivity(new Intent(getActivity(), LoginActivity.class));
                                        finish();
                                    } else if (result.getCode() == 502 || result.getCode() == 301) {
                                        DialogHelper.showLoginRequiredDialog(this, result.getMsg(), getString(R.string.confirm), result.getCode());
                                    } else {
                                        showToast(result.getMsg());
                                    }
                                }, error -> {
                                    hideLoading();
                                    showToast(getString(R.string.net_work_err_toast));
                                });
                    } else {
                        showToast(getString(R.string.passwords_did_not_match));
                    }
                } else {
                    // After the user confirms the rule dialog, only the field that failed is
                    // cleared, so the valid new password stays in place.
                    DialogHelper.showThreeTextDialog(getActivity(), null, getString(R.string.passwords_rule_hint), getString(R.string.confirm), () -> {
                        confirmPasswordInput.setText("");
                    });
                }
            } else {
                // Clears the new password field, which failed first; the confirm field is not
                // checked until the new password passes.
                DialogHelper.showThreeTextDialog(getActivity(), null, getString(R.string.passwords_rule_hint), getString(R.string.confirm), () -> {
                    newPasswordInput.setText("");
                });
            }
        });
    }

    @Override
    protected void onRetry() {

    }

}
