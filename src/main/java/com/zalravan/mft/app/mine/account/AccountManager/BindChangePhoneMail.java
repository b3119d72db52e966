/*
 * Drives one screen that either binds a new phone number or email to the signed-in user or proves
 * ownership of the current one before changing it; the integer "BindType" extra picks the mode.
 * The change types send a code to the stored value and check it through checkAccountUpdated and
 * verifyOldAccountCode, then restart this activity in the matching bind type. The bind types check
 * that the entered value is not already bound, send a code to it, and submit it through
 * submitBinding or updateAccount. Each request first checks connectivity and is wrapped in
 * showLoading and dismissLoading, and successful submissions write the new phone or email into the
 * User held by PrefsStore. The countdown value in MyApplication is shared with the send-code
 * button, so a countdown already under way is resumed instead of sending another code.
 */
package com.zalravan.mft.app.mine.account.AccountManager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.AccountApi;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.utils.FormatUtils;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.widget.ClearEditText;
import com.zalravan.mft.widget.CountDownButton;


import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 绑定或者更改手机号和更改邮箱号的页面
 */

public class BindChangePhoneMail extends BaseActivity {
    /**
     * Holds the new phone or email typed in the bind modes; it is hidden in the change modes,
     * where currentAccountText shows the masked stored value instead.
     */
    private ClearEditText phoneOrEmailInput;
    private ClearEditText verifyCodeInput;
    private Button nextButton;
    private ImageView iconView;
    private LinearLayout rootLayout;
    /**
     * Shown only in the change modes, with the stored phone or email masked.
     */
    private TextView currentAccountText;
    /**
     * Its start() is called after a code is sent successfully, or when the countdown in
     * MyApplication is still running.
     */
    private CountDownButton sendCodeButton;

    //绑定和修改手机号、邮箱号的类型标识判断用类型
    public static final int TYPE_BIND_PHONE = 10001;    //绑定手机号
    public static final int TYPE_CHANGE_PHONE = 10002;   //修改手机号
    public static final int TYPE_BIND_EMAIL = 10003;    //绑定邮箱号
    public static final int TYPE_CHANGE_EMAIL = 10004;   //修改邮箱号

    /**
     * One of the TYPE_ constants, read from the "BindType" extra in initData. It stays 0 when the
     * extra is absent; then no mode branch in initData, the send-code handler or the next handler
     * matches, and showCancelDialog falls back to the email message.
     */
    private int bindType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_change_phone_mail;
    }

    /**
     * Any type other than the two phone types gets the email wording, including 0. Confirming
     * finishes the activity.
     */
    public void showCancelDialog() {
        String msg = "";
        if (bindType == TYPE_BIND_PHONE || bindType == TYPE_CHANGE_PHONE) {
            msg = getString(R.string.click_return_to_interrupt_the_modification_of_the_phone_ok_return);
        } else {
            msg = getString(R.string.click_return_to_interrupt_the_modification_of_the_email_ok_return);
        }

        DialogHelper.showConfirmDialog(getActivity(), msg, getString(R.string.confirm), getString(R.string.cancel), () -> finish(), null);
    }

    /**
     * 绑定前检查帐号可用性
     */
    @SuppressLint("CheckResult")
    public void checkAccountAvailable(String account) {
        // Called only from the send-code handler for the two bind types, with the trimmed input.
        if (!NetworkUtils.isConnected(getContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        showLoading();
        // A 200 reply whose data is false is treated as not yet bound, so a code is requested. Any
        // other reply, including 200 with true, shows the already-bound toast for the current bind
        // type.
        AccountApi.checkAccountBound(account).subscribe(response -> {
            dismissLoading();
            if (response.getCode() == 200 && !response.getData()) {
                // The countdown is checked again after the reply. A value strictly between 0 and
                // 60 only resumes the button and sends no new code: 30 resumes the button, while 0
                // or 60 requests a code.
                if (MyApplication.getInstance().getCodeCountdown() > 0L && MyApplication.getInstance().getCodeCountdown() < 60L) {
                    sendCodeButton.start();
                } else {
                    //可用的话，就向后台请求发送绑定的验证码
                    if (bindType == TYPE_BIND_PHONE) {
                        // "0" requests a phone code and "1" an email code; submitBinding and
                        // updateAccount use the same type strings.
                        sendVerificationCode("0", account);
                    } else if (bindType == TYPE_BIND_EMAIL) {
                        sendVerificationCode("1", account);
                    }
                }
            } else {
                if (bindType == TYPE_BIND_PHONE) {
                    showToast(getString(R.string.the_phone_has_been_bound_please_replace_it));
                } else if (bindType == TYPE_BIND_EMAIL) {
                    showToast(getString(R.string.the_email_has_been_bound_please_replace_it));
                }
            }
        }, throwable -> {
            // Network errors also hide the loading view before the toast, so the screen is not
            // left blocked.
            dismissLoading();
            showToast(getString(R.string.net_work_err_toast));
        });
    }


    @Override
    public void onBackPressed() {
        // Leaving by back goes through the confirm dialog, and the activity finishes only in the
        // dialog's confirm action.
        showCancelDialog();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListener() {
        // rootLayout is assigned in initData, so initData must have run before this or the
        // listener is set on null.
        rootLayout.setOnClickListener(v -> {
            // A tap anywhere on the background dismisses the soft keyboard, using the tapped
            // view's window token.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘

        });
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle bundle) {
        // Views are looked up here, not in initViews, which is empty.
        iconView = (ImageView) findViewById(R.id.img_bind_change_phone_mail);
        phoneOrEmailInput = (ClearEditText) findViewById(R.id.et_bind_change_phone_mail);
        verifyCodeInput = (ClearEditText) findViewById(R.id.et_bind_change_verifi_code);
        nextButton = (Button) findViewById(R.id.btn_bind_change_next_button);
        rootLayout = (LinearLayout) findViewById(R.id.root_bind_change_phone_mail);
        currentAccountText = (TextView) findViewById(R.id.tv_bind_change_phone_mail);
        sendCodeButton = (CountDownButton) findViewById(R.id.btn_bind_change_verifi_code);
        //如果发送验证码的时间还没到一分钟，则弹出倒计时按钮
        if (MyApplication.getInstance().getCodeCountdown() > 0L && MyApplication.getInstance().getCodeCountdown() < 60L) {
            sendCodeButton.start();
        }
        // textWatcher is a field initializer, so it already exists when these listeners are added.
        // Both inputs share it, so an edit to either one re-evaluates the next button.
        phoneOrEmailInput.addTextChangedListener(textWatcher);
        verifyCodeInput.addTextChangedListener(textWatcher);
        final Intent intent = getIntent();
        if (intent != null) {
            // The default 0 matches none of the branches below, which leaves the layout's own
            // texts and visibility.
            bindType = intent.getIntExtra("BindType", 0);
            if (bindType == TYPE_BIND_PHONE) {
                iconView.setImageResource(R.mipmap.ic_phone);
                // The bind types label the button save and the change types label it next, because
                // the change types only verify and then open a bind screen.
                nextButton.setText(getString(R.string.save));
                phoneOrEmailInput.setHint(getString(R.string.please_enter_phone));
                ToolbarHelper.setupBarNoRight(BindChangePhoneMail.this, getString(R.string.change_phone), false, null);
            } else if (bindType == TYPE_CHANGE_PHONE) {
                nextButton.setText(getString(R.string.next));
                phoneOrEmailInput.setVisibility(View.GONE);
                currentAccountText.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.mipmap.ic_phone);
                // The regex masks the middle five digits of an 11-digit run: 12345678901 becomes
                // 123*****901. A stored value with no such run is shown unchanged.
                currentAccountText.setText(PrefsStore.getUser().getUserPhone().replaceAll("(\\d{3})\\d{5}(\\d{3})", "$1*****$2"));
                //设置标题栏
                ToolbarHelper.setupBarNoRight(BindChangePhoneMail.this, getString(R.string.change_phone), false, null);
            } else if (bindType == TYPE_BIND_EMAIL) {
                iconView.setImageResource(R.mipmap.ic_mail);
                nextButton.setText(getString(R.string.save));
                phoneOrEmailInput.setHint(getString(R.string.please_enter_email2));
                // The title reads as binding when no email is stored and as changing otherwise.
                // The next handler uses the same emptiness test to choose between submitBinding
                // and updateAccount.
                if (PrefsStore.getUser().getUserEmail().isEmpty()) {
                    ToolbarHelper.setupBarNoRight(BindChangePhoneMail.this, getString(R.string.binding_mail), false, null);
                } else {
                    ToolbarHelper.setupBarNoRight(BindChangePhoneMail.this, getString(R.string.change_mail), false, null);
                }
            } else if (bindType == TYPE_CHANGE_EMAIL) {
                nextButton.setText(getString(R.string.next));
                phoneOrEmailInput.setVisibility(View.GONE);
                currentAccountText.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.mipmap.ic_mail);
                currentAccountText.setText(FormatUtils.maskEmail(PrefsStore.getUser().getUserEmail().toString()));
                ToolbarHelper.setupBarNoRight(BindChangePhoneMail.this, getString(R.string.change_mail), false, null);
            }
        }

        // The toolbar back icon behaves like the system back key.
        findViewById(R.id.iv_bar_back).setOnClickListener(view -> {
            showCancelDialog();
        });
        // throttleFirst passes the first tap and drops further taps for one second, so a fast
        // double tap does not send two code requests.
        RxView.clicks(sendCodeButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> {
            if (!NetworkUtils.isConnected(getContext())) {
                showToast(getString(R.string.net_work_err_toast));
                return;
            }
            // The literals 10001 to 10004 equal the TYPE_ constants. The bind types validate the
            // input and check availability before a code is sent to the new value.
            if (bindType == 10001) {
                if (phoneOrEmailInput.getText().toString().trim().isEmpty()) {
                    showToast(getString(R.string.please_input_phone));
                    return;
                }
                if (!FormatUtils.isPhone(phoneOrEmailInput.getText().toString().trim())) {
                    showToast(getString(R.string.phone_format_error));
                    return;
                }
                if (!NetworkUtils.isConnected(getContext())) {
                    showToast(getString(R.string.net_work_err_toast));
                    return;
                }
                //输入的手机号码格式正确，需要检查帐号可用性后请求后台服务器发送手机验证码
                checkAccountAvailable(phoneOrEmailInput.getText().toString().trim());
            } else if (bindType == 10002) {
                //如果60秒内已经发送过验证码了，则一定时间后再发送
                if (MyApplication.getInstance().getCodeCountdown() > 0L && MyApplication.getInstance().getCodeCountdown() < 60L) {
                    sendCodeButton.start();
                } else {
                    // The change types send the code to the stored phone or email, not to the
                    // input, which is hidden in these modes.
                    sendVerificationCode("0", PrefsStore.getUser().getUserPhone());
                }

            } else if (bindType == 10003) {
                if (phoneOrEmailInput.getText().toString().trim().isEmpty()) {
                    showToast(getString(R.string.please_input_email));
                    return;
                }
                if (!FormatUtils.isEmail(phoneOrEmailInput.getText().toString().trim())) {
                    showToast(getString(R.string.please_input_correct_email));
                    return;
                }
                //检查帐号可用性，再向新输入的邮箱发送验证码
                checkAccountAvailable(phoneOrEmailInput.getText().toString().trim());
            } else if (bindType == 10004) {
                //如果60秒内已经发送过验证码了，则一定时间后再发送
                if (MyApplication.getInstance().getCodeCountdown() > 0L && MyApplication.getInstance().getCodeCountdown() < 60L) {
                    sendCodeButton.start();
                } else {
                    sendVerificationCode("1", PrefsStore.getUser().getUserEmail());
                }
            }

        });
        // The same one-second throttle keeps the submit button from firing duplicate bind or
        // verify requests.
        RxView.clicks(nextButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> {
            if (!NetworkUtils.isConnected(getContext())) {
                showToast(getString(R.string.net_work_err_toast));
                return;
            }
            if (bindType == TYPE_BIND_PHONE) {
                // With no phone stored, the input is validated and bound as a first binding. With
                // one stored, the entered value replaces it through updateAccount, with the stored
                // phone as the origin and without the empty and format checks of the other path.
                if (PrefsStore.getUser().getUserPhone().isEmpty()) {
                    if (phoneOrEmailInput.getText().toString().trim().isEmpty()) {
                        showToast(getString(R.string.please_input_phone));
                        return;
                    }
                    if (!FormatUtils.isPhone(phoneOrEmailInput.getText().toString().trim())) {
                        showToast(getString(R.string.phone_format_error));
                        return;
                    }
                    submitBinding("0");
                } else {
                    updateAccount(phoneOrEmailInput.getText().toString().trim(), PrefsStore.getUser().getUserPhone(), verifyCodeInput.getText().toString().trim(), "0");
                }
            } else if (bindType == TYPE_CHANGE_PHONE) {
                // The change types first re-read the user from the server to confirm that the
                // stored value is still current, and only then check the code.
                checkAccountUpdated(PrefsStore.getUser().getUserAccount(), PrefsStore.getUser().getUserPhone());
            } else if (bindType == TYPE_BIND_EMAIL) {
                // Mirrors the phone branch, with "1" and email validation.
                if (PrefsStore.getUser().getUserEmail().isEmpty()) {
                    if (phoneOrEmailInput.getText().toString().trim().isEmpty()) {
                        showToast(getString(R.string.please_input_email));
                        return;
                    }
                    if (!FormatUtils.isEmail(phoneOrEmailInput.getText().toString().trim())) {
                        showToast(getString(R.string.please_input_correct_email));
                        return;
                    }
                    submitBinding("1");
                } else {
                    updateAccount(phoneOrEmailInput.getText().toString().trim(), PrefsStore.getUser().getUserEmail(), verifyCodeInput.getText().toString().trim(), "1");
                }
            } else if (bindType == TYPE_CHANGE_EMAIL) {
                checkAccountUpdated(PrefsStore.getUser().getUserAccount(), PrefsStore.getUser().getUserEmail());
            }
        });

    }

    @SuppressLint("CheckResult")
    public void submitBinding(String accountType) {
        if (!NetworkUtils.isConnected(getContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        showLoading();
        // null is passed where updateAccount supplies the value being replaced. Both methods call
        // bindAccount with the stored user account first.
        AccountApi.bindAccount(PrefsStore.getUser().getUserAccount(), phoneOrEmailInput.getText().toString().trim(), null, verifyCodeInput.getText().toString(), accountType)
                .subscribe(response -> {
                    dismissLoading();

                    // On 200 the entered value is written into the stored User, so
                    // PrefsStore.getUser() returns it afterwards, and the screen closes.
                    if (response.getCode() == 200) {
                        //保存本地的用户信息
                        User user = PrefsStore.getUser();
                        if (accountType.equals("0")) {
                            user.setUserPhone(phoneOrEmailInput.getText().toString().trim());
                        } else {
                            user.setUserEmail(phoneOrEmailInput.getText().toString().trim());
                        }
                        PrefsStore.saveUser(user);
                        PrefsStore.saveUser(user);
                        finish();

                    } else if (response.getCode() == 502 || response.getCode()==301) {
                        //特定错误码弹窗提示
                        DialogHelper.showErrorCodeDialog(BindChangePhoneMail.this, response.getMsg(), getString(R.string.confirm), response.getCode());

                    } else {
                        // Any other code shows the server message and keeps the inputs for another
                        // try.
                        showToast(response.getMsg());
                    }
                }, throwable -> {
                    dismissLoading();
                    showToast(getString(R.string.net_work_err_toast));
                });
    }

    @SuppressLint("CheckResult")
    public void verifyOldAccountCode(String account) {
        // Called from checkAccountUpdated only when the server still holds the stored value.
        // account is that value, and the code is the trimmed input.
        if (!NetworkUtils.isConnected(getContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        showLoading();
        AccountApi.checkVerifyCode(account, verifyCodeInput.getText().toString().trim()).subscribe(response -> {
            dismissLoading();
            // Success needs both a 200 code and a true data flag; otherwise the server message is
            // shown.
            if (response.getCode() == 200 && response.getData()) {
                // A new instance in the matching bind type is started and this one is finished, so
                // the verification step does not stay on the back stack.
                Intent intent = new Intent(BindChangePhoneMail.this, BindChangePhoneMail.class);
                if (bindType == TYPE_CHANGE_PHONE) {
                    intent.putExtra("BindType", TYPE_BIND_PHONE);
                } else {
                    intent.putExtra("BindType", TYPE_BIND_EMAIL);
                }
                startActivity(intent);
                finish();
            } else {
                showToast(response.getMsg());
            }
        }, throwable -> {
            showToast(getString(R.string.net_work_err_toast));
            dismissLoading();
        });
    }

    @SuppressLint("CheckResult")
    public void checkAccountUpdated(String originAccount, String targetNumber) {
        if (!NetworkUtils.isConnected(getContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        showLoading();
        // Fetches the server's user record, passing the stored sid along with the account.
        AccountApi.getUserInfo(originAccount, PrefsStore.getUser().getSid()).subscribe(response -> {
            dismissLoading();
            if (response.getCode() == 200) {
                User userSecure = response.getData();
                // targetNumber is the stored phone or email and is compared with both fields of
                // the server copy, so a match on either one passes.
                if (userSecure.getUserPhone().equals(targetNumber) || userSecure.getUserEmail().equals(targetNumber)) {
                    verifyOldAccountCode(targetNumber);
                } else {
                    // When the server value differs, no code is checked. The user is asked to
                    // request a code for the new value, and confirming syncs the display and
                    // PrefsStore.
                    if (bindType == TYPE_CHANGE_PHONE) {
                        DialogHelper.showThreeTextDialog(getActivity(), null, getString(R.string.the_phone_has_been_modified_please_get_the_verification_code_of_the_new_phone_number), getString(R.string.confirm), () -> {
                            // After the user confirms, the displayed value and the local session
                            // are brought in line with the server.
                            currentAccountText.setText(userSecure.getUserPhone().replaceAll("(\\d{3})\\d{5}(\\d{3})", "$1*****$2"));
                            User user = PrefsStore.getUser();
                            user.setUserPhone(userSecure.getUserPhone());
                            PrefsStore.saveUser(user);
                        });
                    } else if (bindType == TYPE_CHANGE_EMAIL) {
                        DialogHelper.showThreeTextDialog(getActivity(), null, getString(R.string.the_email_has_been_modified_please_get_the_verification_code_of_the_new_email), getString(R.string.confirm), () -> {
                            // Same sync for email, using the masked server email.
                            currentAccountText.setText(FormatUtils.maskEmail(userSecure.getUserEmail().toString()));
                            User user = PrefsStore.getUser();
                            user.setUserEmail(userSecure.getUserEmail());
                            PrefsStore.saveUser(user);
                        });
                    }
                }
            } else if (response.getCode() == 502 || response.getCode() == 301) {
                //特定错误码弹窗提示
                DialogHelper.showErrorCodeDialog(getActivity(), response.getMsg(), getString(R.string.confirm), response.getCode());
            } else {
                showToast(response.getMsg());
            }
        }, throwable -> {
            dismissLoading();
            showToast(getString(R.string.net_work_err_toast));
        });
    }

    @SuppressLint("CheckResult")
    public void sendVerificationCode(String type, String newAccount) {
        // newAccount is where the code goes: the entered value for the bind types, the stored
        // value for the change types.
        if (!NetworkUtils.isConnected(getContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        showLoading();
        AccountApi.sendVerifyCode(type, newAccount).subscribe(response -> {
            dismissLoading();
            if (response.getCode() == 200) {
                // The countdown starts only after a 200 reply, so a failed send leaves the button
                // ready for another tap.
                sendCodeButton.start();
                showToast(getString(R.string.verification_code_sent_successfully));
            } else {
                showToast(response.getMsg());
            }
        }, throwable -> {
            dismissLoading();
            showToast(getString(R.string.net_work_err_toast));
        });
    }

    @SuppressLint("CheckResult")
    public void updateAccount(String newAccount, String originAccount, String verifyCode, String type) {

        // Reached from the next handler for the bind types when a value is already stored.
        // originAccount is that stored value, and verifyCode is the trimmed code input.
        if (!NetworkUtils.isConnected(getContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        showLoading();
        AccountApi.bindAccount(PrefsStore.getUser().getUserAccount(), newAccount, originAccount, verifyCode, type).subscribe(response -> {
            dismissLoading();
            // Unlike submitBinding, a success here also shows the server message before the local
            // User is updated and the screen finishes.
            if (response.getCode() == 200) {
                showToast(response.getMsg());
                //成功后替换对应的手机或者邮箱号为新输入的，本地存储的信息
                User user = PrefsStore.getUser();
                if (type.equals("0")) {
                    user.setUserPhone(newAccount);
                } else {
                    user.setUserEmail(newAccount);
                }
                PrefsStore.saveUser(user);
                PrefsStore.saveUser(user);
                finish();
            } else if (response.getCode() == 502 || response.getCode() == 301) {
                //特定错误码弹窗提示
                DialogHelper.showErrorCodeDialog(BindChangePhoneMail.this, response.getMsg(), getString(R.string.confirm), response.getCode());

            } else {
                showToast(response.getMsg());
            }
        }, throwable -> {
            dismissLoading();
            showToast(getString(R.string.net_work_err_toast));
        });
    }

    //动态监测文本框输入状态，修改按钮状态
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The bind types need both inputs non-empty because the new value is typed on this
            // screen. The change types hide the value input, so only the code is needed: typing
            // one code digit in change mode enables the button.
            if (bindType == TYPE_BIND_PHONE || bindType == TYPE_BIND_EMAIL) {
                if (phoneOrEmailInput.getText().toString().equals("") ||
                        verifyCodeInput.getText().toString().equals("")) {
                    nextButton.setEnabled(false);
                    // Each state change sets both the enabled flag and the matching background
                    // drawable, so the two stay in step.
                    nextButton.setBackground(getResources().getDrawable(R.drawable.shape_btn_no_enable));
                } else {
                    nextButton.setEnabled(true);
                    nextButton.setBackground(getResources().getDrawable(R.drawable.shape_btn_login));
                }
            } else {
                if (verifyCodeInput.getText().toString().equals("")) {
                    nextButton.setEnabled(false);
                    nextButton.setBackground(getResources().getDrawable(R.drawable.shape_btn_no_enable));
                } else {
                    nextButton.setEnabled(true);
                    nextButton.setBackground(getResources().getDrawable(R.drawable.shape_btn_login));
                }
            }
        }

        // Only onTextChanged acts; TextWatcher requires the other two callbacks, and they do
        // nothing here.
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }
    };

}
