/*
 * Second step of password recovery: it reads the account and contact type from the incoming
 * Bundle, shows them masked, and starts the resend countdown at once because a code was just sent.
 * Resend asks for a new image code through ImageCodeDialog, and ResendCodeCallback reads this
 * activity's package-private fields to request another code. Verify sends the entered code with
 * the account to the server and, if it is accepted, passes both to SetPasswordActivity. Back, from
 * either the bar or the system, asks for confirmation before returning to login.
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
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.callback.ImageCodeDialog;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.widget.ClearEditText;
import com.zalravan.mft.widget.CountDownButton;


import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class ForgetPwdGetCodeActivity extends BaseActivity {
    private ClearEditText codeInput;
    private Button verifyButton;
    /**
     * Package-private, together with contactWay and codeType, because ResendCodeCallback reads
     * these three fields directly.
     */
    CountDownButton resendButton;
    String contactWay; //填写的账号
    int codeType; //验证码类型
    private TextView contactText; //显示手机号  或 邮箱
    private TextView helpText;
    private LinearLayout rootLayout;

    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int befor, int count) {
            // Enables the Verify button only while the code field has text; the click handler
            // still checks the length itself.
            if (!codeInput.getText().toString().equals("")) {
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
        return R.layout.activity_forget_pwd_get_code;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        findViewById(R.id.ll_bar_back).setOnClickListener(v -> {
            DialogHelper.showConfirmDialog(getActivity(), "点击'返回'将中断找回密码，确定返回？", getString(R.string.confirm), getString(R.string.cancel), () -> {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                finish();
            }, null);
        });
        rootLayout = findViewById(R.id.root);
        // The activity requires extras carrying "contactWay" and "type"; if it is opened without a
        // Bundle, getExtras returns null and the next line throws.
        Bundle bundle = getIntent().getExtras();
        contactWay = bundle.getString("contactWay");
        codeType = bundle.getInt("type");
        contactText = findViewById(R.id.tv_contact_way);
        // Type 1 means email; type 0, sent for phone numbers, takes the digit-masking branch
        // below.
        if (codeType == 1) {
            //邮箱
            contactText.setText(ValidateUtils.maskEmail(contactWay));
        } else {
            // Masks an 11-digit run: "13812345678" has groups "138", "12345" and "678" and shows
            // as "138****678". Text that has no such run is shown unchanged.
            contactText.setText(contactWay.replaceAll("(\\d{3})\\d{5}(\\d{3})", "$1****$2"));
        }
        codeInput = findViewById(R.id.et_code);
        codeInput.addTextChangedListener(codeWatcher);
        resendButton = findViewById(R.id.btn_get_verifi_code);
        // The countdown starts on entry because the previous screen has just sent a code; it
        // starts the same way after a successful resend.
        resendButton.setText(getString(R.string.regain));
        resendButton.setTickText("");
        resendButton.startCountDown();
        verifyButton = findViewById(R.id.btn_verify_code);
        helpText = findViewById(R.id.tv_help);
    }

    @Override
    public void onBackPressed() {
        DialogHelper.showConfirmDialog(getActivity(), "点击'返回'将中断找回密码，确定返回？", getString(R.string.confirm), getString(R.string.cancel), () -> {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            finish();
        }, null);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        rootLayout.setOnClickListener(v -> ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0));
        // Resend taps are throttled to one per second and do nothing offline; otherwise a new
        // image-code dialog handles the request.
        RxView.clicks(resendButton).throttleFirst(1, TimeUnit.SECONDS).subscribe( event -> {
            if (!NetworkUtils.isConnected(getAppContext())) {
                showToast(getString(R.string.net_work_err_toast));
                return;
            }
            new ImageCodeDialog(ForgetPwdGetCodeActivity.this, new ResendCodeCallback(ForgetPwdGetCodeActivity.this));
        });

        RxView.clicks(verifyButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(event -> {
            // The empty-field case shows a prompt before connectivity is checked.
            if (codeInput.getText().length() > 0) {
                if (!NetworkUtils.isConnected(getAppContext())) {
                    showToast(getString(R.string.net_work_err_toast));
                    return;
                }
                showLoading();
                // The code is trimmed before it is checked, and the same trimmed text is passed on
                // below, so both steps see identical input.
                ApiRequests.checkVerificationCode(contactWay, codeInput.getText().toString().trim())
                        .subscribe(result -> {
                            // Requires code 200 and a data value equal to true; any other result
                            // shows the server message and keeps the user here.
                            if (result.getCode() == 200 && result.getData().equals(true)) {
                                hideLoading();
                                //跳转设置密码界面
                                Intent intent = new Intent(ForgetPwdGetCodeActivity.this, SetPasswordActivity.class);
                                // SetPasswordActivity reads the extras "code" and "account", and
                                // sends the code again with the new password.
                                intent.putExtra("code", codeInput.getText().toString().trim()); //输入的code
                                intent.putExtra("account", contactWay);
                                startActivity(intent);
                                finish();
                            } else {
                                hideLoading();
                                showToast(result.getMsg());
                            }
                        }, error -> {
                            hideLoading();
                            showToast(getString(R.string.net_work_err_toast));
                        });
            } else {
                showToast("请输入验证码");
            }
        });

        // Opens the help dialog with an empty action.
        RxView.clicks(helpText).throttleFirst(1, TimeUnit.SECONDS).subscribe( event -> {
            DialogHelper.showHelpDialog(this, () -> {
            });
        });
    }

    @Override
    protected void onRetry() {

    }
}
