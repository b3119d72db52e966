/*
 * Runs one screen in four modes, chosen by the int "BindType" intent extra: bind phone, change
 * phone, bind email and change email. In a change mode the user proves control of the stored
 * contact: a code is sent to it, then queryAccountStatus and verifyBindCode check it and relaunch
 * this activity in the matching bind mode. In a bind mode the new phone or email is checked for
 * existing binding, a code is sent after an image check, and submitNewAccount or
 * submitAccountChange posts it. On success the stored User in PrefsStore is updated, published on
 * RxBus and the screen finishes. Flag "0" always means phone and "1" email.
 */
package com.zalravan.mft.app.mine.account.AccountManager;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.callback.ImageCodeDialog;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.widget.ClearEditText;
import com.zalravan.mft.widget.CountDownButton;



import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class BindChangePhoneMailActivity extends BaseActivity  {
    /**
     * Values passed in the "BindType" extra; verifyBindCode also uses the bind values when
     * relaunching this activity after a change is verified.
     */
    public static final int TYPE_BIND_PHONE = 10001;
    public static final int TYPE_CHANGE_PHONE = 10002;
    public static final int TYPE_BIND_EMAIL = 10003;
    public static final int TYPE_CHANGE_EMAIL = 10004;

    private ImageView iconView;
    private ClearEditText accountInput;
    private ClearEditText codeInput;
    private Button nextButton;
    private TextView maskedAccount;
    /**
     * Package-visible so SendCodeRunnable can start its countdown once a code has been sent.
     */
    CountDownButton sendCodeButton;

    /**
     * Set once from the intent in initData; stays 0 when the extra is absent, and then no mode
     * branch below matches.
     */
    private int bindType;

    private LinearLayout rootLayout;

    /**
     * 输入框输入
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Reads both inputs instead of s, so one watcher serves both fields. In bind modes Next is
        // enabled only when account and code are both non-empty. In change modes the account field
        // is hidden, so only the code counts.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (bindType == TYPE_BIND_PHONE || bindType == TYPE_BIND_EMAIL) {
                if (!accountInput.getText().toString().equals("") && !codeInput.getText().toString().equals("")) {
                    nextButton.setEnabled(true);
                    nextButton.setBackground(getResources().getDrawable(R.drawable.shape_btn_login));
                } else {
                    nextButton.setEnabled(false);
                    nextButton.setBackground(getResources().getDrawable(R.drawable.shape_btn_no_enable));
                }
            } else {
                if(!codeInput.getText().toString().equals("")){
                    nextButton.setEnabled(true);
                    nextButton.setBackground(getResources().getDrawable(R.drawable.shape_btn_login));
                }else{
                    nextButton.setEnabled(false);
                    nextButton.setBackground(getResources().getDrawable(R.drawable.shape_btn_no_enable));
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 弹出对话框确定退出
     */
    public void showExitDialog() {
        String msg;
        // Phone wording covers both phone modes; every other value, including 0, gets the email
        // wording.
        if (bindType == TYPE_BIND_PHONE||bindType == TYPE_CHANGE_PHONE) {
            msg=getString(R.string.click_return_to_interrupt_the_modification_of_the_phone_ok_return);
        }else{
            msg=getString(R.string.click_return_to_interrupt_the_modification_of_the_email_ok_return);
        }



        // Confirm closes the screen with no further action; cancel passes null and only dismisses.
        DialogHelper.showConfirmDialog(getActivity(),
                msg,
                getString(R.string.confirm),
                getString(R.string.cancel),
                () -> finish(),
                null
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_change_phone_mail;
    }

    @Override
    protected void loadData() {

        // Tapping the background hides the soft keyboard for the tapped view's window.
        rootLayout.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
        });

    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {

        iconView = findViewById(R.id.img_bind_change_phone_mail);
        accountInput = findViewById(R.id.et_bind_change_phone_mail);
        codeInput = findViewById(R.id.et_bind_change_verifi_code);
        nextButton = findViewById(R.id.btn_bind_change_next_button);
        rootLayout = findViewById(R.id.root_bind_change_phone_mail);
        maskedAccount = findViewById(R.id.tv_bind_change_phone_mail);
        sendCodeButton = findViewById(R.id.btn_bind_change_verifi_code);

        // The same watcher instance is registered on both fields, so typing in either recomputes
        // the Next state.
        accountInput.addTextChangedListener(inputWatcher);
        codeInput.addTextChangedListener(inputWatcher);


        Intent intent = getIntent();
        if (intent != null) {
            // 0 is the fallback when the extra is missing, and it matches none of the four type
            // constants.
            bindType = intent.getIntExtra("BindType", 0);

            if (bindType == TYPE_BIND_PHONE) {
//                绑定手机界面
//                实现绑定手机功能
                iconView.setImageResource(R.mipmap.ic_phone);
                nextButton.setText(getString(R.string.save));
                accountInput.setHint(getString(R.string.please_enter_phone));
                ToolbarHelper.setupBarNoRight(this, getString(R.string.change_phone), false, null);
            } else if (bindType == TYPE_CHANGE_PHONE) {
//                修改手机界面
                nextButton.setText(getString(R.string.next));
                // Change modes show the stored contact read-only in maskedAccount instead of the
                // editable field.
                accountInput.setVisibility(View.GONE);
                maskedAccount.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.mipmap.ic_phone);
                // Hides the middle five of eleven digits, e.g. 13812345678 becomes 138*****678; a
                // number with no eleven-digit run is shown unchanged.
                maskedAccount.setText(PrefsStore.getUser().getUserPhone()
                        .replaceAll("(\\d{3})\\d{5}(\\d{3})", "$1*****$2"));
                ToolbarHelper.setupBarNoRight(this, getString(R.string.change_phone), false, null);
            } else if (bindType == TYPE_BIND_EMAIL) {
//                绑定邮箱界面
//                实现邮箱绑定功能
                iconView.setImageResource(R.mipmap.ic_mail);
                nextButton.setText(getString(R.string.save));
                accountInput.setHint(getString(R.string.please_enter_email2));
                /**
                 * 判断用户邮箱是否为空，如果为空显示绑定邮箱，否则显示更换邮箱
                 */
                if (PrefsStore.getUser().getUserEmail().isEmpty())
                    ToolbarHelper.setupBarNoRight(this, getString(R.string.binding_mail), false, null);
                else
                    ToolbarHelper.setupBarNoRight(this, getString(R.string.change_mail), false, null);
            } else if (bindType == TYPE_CHANGE_EMAIL) {
//                修改邮箱界面

                nextButton.setText(getString(R.string.next));
                accountInput.setVisibility(View.GONE);
                maskedAccount.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.mipmap.ic_mail);
                // Email masking is delegated to ValidateUtils.maskEmail; the stored email is read
                // from the cached User.
                maskedAccount.setText(ValidateUtils.maskEmail(PrefsStore.getUser().getUserEmail().toString()));
                ToolbarHelper.setupBarNoRight(this, getString(R.string.change_mail), false, null);
            }
        }

        // The toolbar back icon goes through the same confirm dialog as the hardware back key.
        findViewById(R.id.iv_bar_back).setOnClickListener((v) -> {
            showExitDialog();
        });


        // throttleFirst lets the first click through and drops further clicks for one second, so
        // rapid taps cannot fire several code requests.
        RxView.clicks(sendCodeButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(((Object obj) -> {
            if (!NetworkUtils.isNetworkConnected(getAppContext())) {
                showToast(getString(R.string.net_work_err_toast));
                return;
            }
            //提交验证码
            if (bindType == TYPE_BIND_PHONE) {
                //输入手机号判断
                if (accountInput.getText().toString().trim().isEmpty()) {
                    showToast(getString(R.string.please_input_phone));
                    return;
                }
                // Format is checked only after the empty check, so an empty field gets the "please
                // input" message, not the format error.
                if (!(ValidateUtils.isPhoneNumber(accountInput.getText().toString().trim()))) {
                    showToast(getString(R.string.phone_format_error));
                    return;
                }
                //判断是否有网络
                if (!NetworkUtils.isNetworkConnected(getAppContext())) {
                    showToast(getString(R.string.net_work_err_toast));
                    return;
                }
                //验证手机号是否被绑定
                checkAccountNotBound(accountInput.getText().toString().trim());
            } else if (bindType == TYPE_CHANGE_PHONE) {
                // Change modes skip field validation: the code goes to the contact already stored
                // for the user, type "0" for phone.
                showImageCodeDialog("0", PrefsStore.getUser().getUserPhone());
            } else if (bindType == TYPE_BIND_EMAIL) {
                //输入邮箱判断
                if (accountInput.getText().toString().trim().isEmpty()) {
                    showToast(getString(R.string.please_input_email));
                    return;
                }
                if (!(ValidateUtils.isEmail(accountInput.getText().toString().trim()))) {
                    showToast(getString(R.string.please_input_correct_email));
                    return;
                }

                //验证邮箱是否被绑定
                checkAccountNotBound(accountInput.getText().toString().trim());
            } else if (bindType == TYPE_CHANGE_EMAIL) {
                // Type "1" marks email for the image-code and send-code requests.
                showImageCodeDialog("1", PrefsStore.getUser().getUserEmail());

            }

        }));



        // Throttled like the send-code button; each branch below ends in one server call or a
        // validation toast.
        RxView.clicks(nextButton).throttleFirst(1, TimeUnit.SECONDS).subscribe((obj -> {
            if (!NetworkUtils.isNetworkConnected(getAppContext())) {
                showToast(getString(R.string.net_work_err_toast));
                return;
            }

            // A bind-phone screen reached from a change flow already has a stored phone, so it
            // takes the else branch. That branch passes the old number to submitAccountChange
            // along with the new one.
            if (bindType == TYPE_BIND_PHONE) {
                //用户手机号为空则绑定手机，否则更换手机号
                if (PrefsStore.getUser().getUserPhone().isEmpty()) {
                    //绑定手机
                    if(accountInput.getText().toString().trim().isEmpty()) {
                        showToast(getString(R.string.please_input_phone));
                        return;
                    }
                    if(!ValidateUtils.isPhoneNumber(accountInput.getText().toString().trim())) {
                        showToast(getString(R.string.phone_format_error));
                        return;
                    }
                    // The new number is read from accountInput inside submitNewAccount, not passed
                    // in.
                    submitNewAccount("0");


                } else {
                    //更换手机
                    submitAccountChange(accountInput.getText().toString().trim(), PrefsStore.getUser().getUserPhone()
                            , codeInput.getText().toString().trim(), "0");
                }

            } else if (bindType == TYPE_CHANGE_PHONE) {
                //更换手机，验证通过后跳转到TYPE_BIND_PHONE
                queryAccountStatus(PrefsStore.getUser().getUserAccount(),
                        PrefsStore.getUser().getUserPhone());

            } else if (bindType == TYPE_BIND_EMAIL) {
                //用户邮箱为空则绑定邮箱，否则更换邮箱
                if (PrefsStore.getUser().getUserEmail().isEmpty()) {
                    //绑定邮箱
                    if(accountInput.getText().toString().trim().isEmpty()) {
                        showToast(getString(R.string.please_input_email));
                        return;
                    }
                    if(!ValidateUtils.isEmail(accountInput.getText().toString().trim())) {
                        showToast(getString(R.string.please_input_correct_email));
                        return;
                    }

                    // Same path as the phone case, but flag "1" makes the success handler update
                    // the email.
                    submitNewAccount("1");

                } else {
                    //更换邮箱
                    submitAccountChange(accountInput.getText().toString().trim(), PrefsStore.getUser().getUserEmail()
                            , codeInput.getText().toString().trim(), "1");
                }


            } else if (bindType == TYPE_CHANGE_EMAIL) {
                //更换邮箱，验证通过后跳转到TYPE_BIND_EMAIL
                queryAccountStatus(PrefsStore.getUser().getUserAccount(),
                        PrefsStore.getUser().getUserEmail());
            }
        }));


    }

    @Override
    public void onBackPressed() {
        // Hardware back never leaves directly; it always asks for confirmation first.
        showExitDialog();
    }

    @Override
    protected void onRetry() {

    }

    /**
     * 验证验证码是否合法
     * @param flag  当前绑定的手机号或邮箱
     */
    @SuppressLint("CheckResult")
    public void verifyBindCode(String flag) {
        // Verifies the typed code against the contact. Success needs HTTP-style code 200 and a
        // true data value; anything else shows the server message.
        if (!NetworkUtils.isNetworkConnected(getAppContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        showLoading();
        ApiRequests.checkFlag(flag,
                codeInput.getText().toString().trim()).subscribe((ApiResult<Boolean> result) -> {
            hideLoading();
            if (result.getCode() == 200 && result.getData()) {
                // Relaunches this same activity rather than continuing in place. A change-phone
                // screen becomes bind-phone and any other mode becomes bind-email; finish() then
                // removes the change screen from the back stack.
                Intent intent = new Intent(BindChangePhoneMailActivity.this, BindChangePhoneMailActivity.class);
                if(bindType==TYPE_CHANGE_PHONE) intent.putExtra("BindType", TYPE_BIND_PHONE);
                else
                intent.putExtra("BindType", TYPE_BIND_EMAIL);
                startActivity(intent);
                finish();
            } else {
                showToast(result.getMsg());
            }
        }, error -> {
            showToast(getString(R.string.net_work_err_toast));
            hideLoading();
        });
    }

    /**
     * 提交 新邮箱 或 手机 到后台
     *
     * @param flag 修改标志
     */
    @SuppressLint("CheckResult")
    public void submitNewAccount(String flag) {
        // Used only when the stored contact of that kind is empty, so null is sent in the
        // old-account slot of submitWithSession.
        if (!NetworkUtils.isNetworkConnected(getAppContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        showLoading();
        ApiRequests.submitWithSession(
                PrefsStore.getUser().getUserAccount(),
                accountInput.getText().toString().trim(),
                null,
                codeInput.getText().toString(),
                flag
        ).subscribe(result -> {
            hideLoading();
            // On 200 the cached User gets the new contact, is persisted, and is published on RxBus
            // for any subscribers before the screen closes.
            if (result.getCode() == 200) {
                //绑定修改成功，
                User user = PrefsStore.getUser();
                // flag "0" writes the phone; any other flag writes the email.
                if (flag.equals("0"))  user.setUserPhone(accountInput.getText().toString().trim());
                else user.setUserEmail(accountInput.getText().toString().trim());
                PrefsStore.saveUser(user);
                RxBus.getInstance().post(user);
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

    }

    /**
     * 查询用户当前绑定 邮箱/手机号 状态
     * 如果当前手机号或邮箱未被修改，则校验验证码后跳入绑定页面
     * @param account 用户账号
     * @param contact 当前手机号或邮箱
     */
    @SuppressLint("CheckResult")
    public void queryAccountStatus(String account, String contact) {
        // Fetches the server copy of the user with the stored session id. It checks that the
        // contact the code would be sent to is still current before verifying it.
        if (!NetworkUtils.isNetworkConnected(getAppContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        showLoading();
        ApiRequests.queryUser(account, PrefsStore.getUser().getSid())
                .subscribe((ApiResult<User> result) -> {
                    hideLoading();
                    if (result.getCode() == 200) {
                        //判断邮箱/手机号是否已被修改或绑定
                        if (result.getData().getUserPhone().equals(contact)
                                || result.getData().getUserEmail().equals(contact)){
                            verifyBindCode(contact);
                        }
                        else if (bindType == TYPE_CHANGE_PHONE)   {
                            //更新手机号
                            DialogHelper.showThreeTextDialog(getActivity(),
                                    null,
                                    getString(R.string.the_phone_has_been_modified_please_get_the_verification_code_of_the_new_phone_number),
                                    getString(R.string.confirm),
                                    ()->{
                                        maskedAccount.setText(result.getData().getUserPhone()
                                                .replaceAll("(\\d{3})\\d{5}(\\d{3})", "$1*****$2"));
                                        User user = PrefsStore.getUser();
                                        user.setUserPhone(result.getData().getUserPhone());
                                        PrefsStore.saveUser(user);
                                    });
                        }
                        else if (bindType == TYPE_CHANGE_EMAIL) {
                            //更新邮箱
                            DialogHelper.showThreeTextDialog(getActivity(),
                                    null,
                                    getString(R.string.the_email_has_been_modified_please_get_the_verification_code_of_the_new_email),
                                    getString(R.string.confirm),
                                    () -> {
                                        maskedAccount.setText(ValidateUtils.maskEmail(result.getData().getUserEmail().toString()));
                                        User user = PrefsStore.getUser();
                                        user.setUserEmail(result.getData().getUserEmail());
                                        PrefsStore.saveUser(user);
                                    });
                        }
                    } else if (result.getCode() == 502 || result.getCode() == 301) {
                        // Uses getActivity() as the dialog context, while the other handlers pass
                        // this; both refer to this screen.
                        DialogHelper.showLoginRequiredDialog(getActivity(), result.getMsg(), getString(R.string.confirm), result.getCode());
                    } else {
                        showToast(result.getMsg());
                    }
                }, (Throwable error) -> {
                    hideLoading();
                    showToast(getString(R.string.net_work_err_toast));
                });
    }

    /**
     * Asks the server whether account already exists before any code is sent. Data false means
     * unused, and the image-code step opens with type "0" or "1" by bind mode. Data true shows an
     * "already bound" toast, and a non-200 code shows the server message.
     */
    @SuppressLint("CheckResult")
    public void checkAccountNotBound(String account) {
        if (!NetworkUtils.isNetworkConnected(getAppContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        showLoading();
        ApiRequests.checkAccountExists(account).subscribe((ApiResult<Boolean> result) -> {
            hideLoading();
            // Unboxes the Boolean data; the first branch needs both a 200 code and a false value.
            if (result.getCode() == 200 && !result.getData()) {    //判断号码是否已被绑定
                if (bindType == TYPE_BIND_PHONE) {
                    showImageCodeDialog("0", account);
                } else if (bindType == TYPE_BIND_EMAIL) {
                    showImageCodeDialog("1", account);
                }
            } else if (result.getCode() != 200) {
                showToast(result.getMsg());
            } else {
                if (bindType == TYPE_BIND_PHONE) {
                    showToast(getString(R.string.the_phone_has_been_bound_please_replace_it));
                } else if (bindType == TYPE_BIND_EMAIL) {
                    showToast(getString(R.string.the_email_has_been_bound_please_replace_it));
                }
            }
        }, error -> {
            hideLoading();
            showToast(getString(R.string.net_work_err_toast));
        });

    }

    /**
     * 发送验证码之前，进行图形验证码认证
     *
     * @param type    1.邮箱  0.手机号
     * @param account 邮箱/手机号
     */
    @SuppressLint("CheckResult")
    public void showImageCodeDialog(String type, String account) {
        if (!NetworkUtils.isNetworkConnected(getAppContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        // The dialog is given an ImageCodeCallback holding this activity, the type and the target
        // account. That callback later runs SendCodeRunnable, which requests the actual code.
        new ImageCodeDialog(this, new ImageCodeCallback(this, type, account));
    }

    /**
     * Submits a replacement: newAccount comes from the input, account is the stored old contact,
     * and code is the verification code typed by the user. On 200 it shows the server message,
     * stores newAccount as phone for flag "0" or as email otherwise, publishes the User on RxBus
     * and finishes.
     */
    @SuppressLint("CheckResult")
    public void submitAccountChange(String newAccount, String account, String code, String flag) {
        if (!NetworkUtils.isNetworkConnected(getAppContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }

        showLoading();
        //后台验证验证码是否正确
        ApiRequests.submitWithSession(PrefsStore.getUser().getUserAccount(),
                newAccount,
                account,
                code,
                flag)
                .subscribe((ApiResult<String> result) -> {
                    hideLoading();
                    if (result.getCode() == 200) {   //修改成功提示
                        showToast(result.getMsg());
                        //更新本地账户
                        User user = PrefsStore.getUser();
                        if(flag.equals("0")) user.setUserPhone(newAccount);
                        else user.setUserEmail(newAccount);
                        PrefsStore.saveUser(user);
                        RxBus.getInstance().post(user);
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

    }
}
