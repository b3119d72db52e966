/*
 * Lets a signed-in user change their password. Three password fields decide whether the confirm
 * button is enabled. A tap validates the new password, checks that the two entries match and that
 * a network exists, then sends the account, old and new passwords and the session id through
 * ApiRequests.submitComment. initData must run before loadData, because the watcher and click
 * handlers use the views it looks up. On a 200 reply the stored user is cleared, an empty User is
 * posted on RxBus and the login screen opens; codes 502 and 301 show the login-required dialog
 * instead.
 */
package com.zalravan.mft.app.mine.account.AccountManager;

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
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.widget.PasswordEditText;

public class ChangePwdActivity extends BaseActivity {

    private PasswordEditText originalPwdInput;
    private PasswordEditText newPwdInput;
    private PasswordEditText confirmPwdInput;
    private Button confirmButton;
    private LinearLayout rootLayout;



    /**
     * One watcher is shared by all three fields, so an edit in any one of them re-checks all
     * three.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Enables the button only when every field holds at least six characters, counted
            // before trimming; the length test alone already rules out empty text. Example:
            // "abc12" (5 characters) keeps the button disabled, "abc123" (6) enables it.
            if (!originalPwdInput.getText().toString().equals("") && !newPwdInput.getText().toString().equals("") && !confirmPwdInput.getText().toString().equals("") && originalPwdInput.getText().toString().length() > 5 && newPwdInput.getText().toString().length() >5
                    && confirmPwdInput.getText().toString().length() > 5) {
                confirmButton.setEnabled(true);
                confirmButton.setBackground(getResources().getDrawable(R.mipmap.bg_login_enabled));
                confirmButton.setTextColor(getResources().getColor(R.color.white));
            } else {
                confirmButton.setEnabled(false);
                confirmButton.setBackground(getResources().getDrawable(R.mipmap.bg_login_disabled));
                confirmButton.setTextColor(getResources().getColor(R.color.color_bbbbbb));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };



    @Override
    protected void loadData() {
        rootLayout.setOnClickListener(v -> {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        });

        confirmButton.setOnClickListener(v -> {
            // Checks run in this order: password format, then whether the confirm entry matches,
            // then connectivity. Each failure returns before showLoading, so no loading state is
            // left open.
            if (ValidateUtils.isValidPassword(newPwdInput.getText().toString().trim())) {
                if (!confirmPwdInput.getText().toString().trim().equals(newPwdInput.getText().toString().trim())) {
                    showToast("两次输入的密码不一致");
                    return;
                }
                if (!NetworkUtils.isNetworkConnected(getAppContext())) {
                    showToast(getString(R.string.net_work_err_toast));
                    return;
                }
                showLoading();
                // The account and session id come from the stored user at tap time, and both
                // passwords are trimmed, so spaces at either end are not sent.
                ApiRequests.submitComment(PrefsStore.getUser().getUserAccount(), null,
                        originalPwdInput.getText().toString().trim(),
                        newPwdInput.getText().toString().trim(),
                        PrefsStore.getUser().getSid()).subscribe(mResult -> {
                    hideLoading();
                    if (mResult.getCode() == 200) {
                        // The stored user is cleared before LoginActivity opens, so the session is
                        // gone even if the user leaves the login screen; setResult(1) reports the
                        // change to the calling screen.
                        PrefsStore.saveUser(null);
                        RxBus.getInstance().post(new User());
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        setResult(1);
                        finish();
                    } else if (mResult.getCode() == 502 || mResult.getCode() == 301) {
                        // Codes 502 and 301 both set the enterOrder preference to true, then hand
                        // the server message and the code to the login-required dialog.
                        PrefsStore.putBoolean("enterOrder", true);
                        DialogHelper.showLoginRequiredDialog(this, mResult.getMsg(), getString(R.string.confirm), mResult.getCode());
                    }else {
                        showToast(mResult.getMsg());
                    }
                }, error -> {
                    // Loading is hidden on both the success and error paths; any request error is
                    // shown as the network-error toast rather than the error's own message.
                    hideLoading();
                    showToast(getString(R.string.net_work_err_toast));
                });
            } else {
                // When the format check fails, the dialog's callback clears only the new-password
                // field; the original and confirm fields keep their text.
                DialogHelper.showThreeTextDialog(getActivity(), null,
                        "密码支持6-12位字母与数字组合", getString(R.string.confirm), () -> {
                            newPwdInput.setText("");
                        });
            }
        });
    }

    /**
     * Looks up the views and attaches the shared watcher; the button keeps the state the layout
     * gives it until the first edit fires the watcher.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        findViewById(R.id.ll_bar_back).setOnClickListener(v -> finish());
        originalPwdInput = findViewById(R.id.et_change_pwd_original);
        newPwdInput = findViewById(R.id.et_change_pwd_new);
        confirmPwdInput = findViewById(R.id.et_change_pwd_confirm);
        confirmButton = findViewById(R.id.btn_change_pwd_confirm);
        rootLayout = findViewById(R.id.root_change_password);
        originalPwdInput.addTextChangedListener(passwordWatcher);
        newPwdInput.addTextChangedListener(passwordWatcher);
        confirmPwdInput.addTextChangedListener(passwordWatcher);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void onRetry() {

    }
}
