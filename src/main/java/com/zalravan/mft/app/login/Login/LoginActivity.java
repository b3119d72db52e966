/*
 * Runs the sign-in screen: a user name and password form, an agreement checkbox whose text carries
 * tappable links, and a row of third-party login icons. initData wires the text watcher and
 * adapter, loadData attaches the click handlers, and onResume fills the icon list according to
 * which SDK apps are installed. Both login paths require the agreement box, check the network,
 * show a loading dialog and call ApiRequests. On code 200 they save the user, then either send the
 * user on to complete their profile or notify the rest of the app and close. The stored flag
 * "enterOrder" is cleared when the user backs out, and when it is set at login success it is
 * cleared and MainActivity is brought back.
 */
package com.zalravan.mft.app.login.Login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.MainActivity;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.ForgetPwd.ForgetPwdActivity;
import com.zalravan.mft.app.login.Register.RegisterActivity;
import com.zalravan.mft.app.login.Register.UserInfoAdditionalActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.base.BaseWebViewActivity;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.model.eventbus.DeleteMessage;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.util.ToastUtils;
import com.zalravan.mft.anim.ActivityAnimator;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.share.ShareHelper;
import com.zalravan.mft.widget.ClearEditText;
import com.zalravan.mft.widget.PasswordEditText;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * Fields annotated with BindView are filled by LoginActivity_ViewBinding. The agreement checkbox
 * is instead looked up with findViewById in initData.
 */
public class LoginActivity extends BaseActivity {


    @BindView(R.id.root_login)
    LinearLayout          mRoot;
    @BindView(R.id.container_back)
    LinearLayout          containerBack;
    @BindView(R.id.tv_register)
    TextView              mRegister;
    @BindView(R.id.btn_login)
    Button                mLoginBtn;
    @BindView(R.id.tv_login_find_pwd)
    TextView              mForgetPwdTv;
    @BindView(R.id.et_login_user_name)
    ClearEditText         mUserNameEt;
    @BindView(R.id.et_login_user_pwd)
    PasswordEditText      mPassWordEt;
    @BindView(R.id.container_third_party_login)
    LinearLayout          containerThirdPartyLogin;
    @BindView(R.id.recycler_third_party_login)
    RecyclerView          mRecyclerThirdPartyLogin;

    private final String                 logTag                     = LoginActivity.class.getSimpleName();
    private       CheckBox               agreementCheckBox;
    /**
     * Created during construction with this activity. It reports which SDK apps are installed and
     * fetches platform info for third-party login, and it is released in onDestroy.
     */
    private       ShareHelper            thirdPartyLoginHelper      = new ShareHelper(this);
    /**
     * Counts password-login failures other than code 301. It is set to 0 in initData, and once it
     * reaches 2, later failures show the recovery dialog instead of a toast.
     */
    private       int                    loginFailCount;
    /**
     * Platform code sent to loginByToken: 1 for QQ and 2 for WEIXIN. Any other platform keeps the
     * previous value, which is 0 before any third-party login.
     */
    private       int                    loginType = 0;
    /**
     * Optional "phone" extra from the launching intent, used to prefill the user name field.
     */
    private       String                 phone;
    private       ThirdPlatformLoginAdapter thirdPlatformAdapter;
    /**
     * Drawable ids of the installed third-party apps, rebuilt in onResume with QQ first and then
     * WEIXIN. The item click handler relies on that order.
     */
    private       List<Integer>          loginIcons = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }



    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // Read early so initData can prefill the user name field. A missing extra leaves it null.
        phone = getIntent().getStringExtra("phone");
    }


    @Override
    @SuppressLint("CheckResult")
    protected void initData(Bundle savedInstanceState) {
        // The checkbox must be found before initAgreementText styles its text.
        agreementCheckBox = (CheckBox) findViewById(R.id.cb_aggrement);
        initAgreementText();
        loginFailCount = 0;
        // setText(null) shows an empty field when no phone was passed. The watchers are attached
        // after this, so the prefill alone does not enable the login button; the first edit in
        // either field does.
        mUserNameEt.setText(phone);
        mPassWordEt.addTextChangedListener(loginTextWatcher);
        mUserNameEt.addTextChangedListener(loginTextWatcher);
        // The adapter is built over loginIcons, which stays empty until onResume fills it.
        thirdPlatformAdapter  = new ThirdPlatformLoginAdapter(loginIcons);
        mRecyclerThirdPartyLogin.setAdapter(thirdPlatformAdapter);
    }

    /**
     * Shared by both fields. On every change it re-checks both texts, so the button turns on only
     * when neither field is empty and turns off as soon as either one is cleared.
     */
    private TextWatcher loginTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if ( !mUserNameEt.getText().toString().equals("") && !mPassWordEt.getText().toString().equals("") ){
                mLoginBtn.setEnabled(true);
                mLoginBtn.setBackground(getResources().getDrawable(R.mipmap.bg_login_enabled));
                mLoginBtn.setTextColor(getResources().getColor(R.color.white));
            }
            else {
                mLoginBtn.setEnabled(false);
                mLoginBtn.setBackground(getResources().getDrawable(R.mipmap.bg_login_disabled));
                mLoginBtn.setTextColor(getResources().getColor(R.color.color_bbbbbb));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    @SuppressLint("CheckResult")
    protected void loadData() {
        // Tapping the background hides the soft keyboard, using the tapped root view's window
        // token.
        mRoot.setOnClickListener((view) -> {
            InputMethodManager  imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        });
        // throttleFirst passes only the first click in each one-second window, so a double tap
        // cannot finish the screen or start an activity twice. Backing out clears enterOrder, so a
        // later login does not reopen MainActivity.
        RxView.clicks(containerBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            PrefsStore.putBoolean("enterOrder",false);
            LoginActivity.this.finish();
            ActivityAnimator.slideInFromRight(this);
        });
        // Register and forgot-password both finish this screen after starting theirs, so they
        // replace it rather than stack on it.
        RxView.clicks(mRegister).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            Intent i = new Intent(LoginActivity.this, RegisterActivity.class);
            startActivity(i);
            finish();
        });
        RxView.clicks(mLoginBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // The agreement must be ticked before any login. Emptiness is checked again here even
            // though the button is only enabled when both fields have text.
            if(!agreementCheckBox.isChecked()){
                ToastUtils.showShort((CharSequence) getString(R.string.please_read_and_agreement));
                return;
            }
            InputMethodManager  imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mPassWordEt.getWindowToken(), 0);
            if ( !mUserNameEt.getText().toString().equals("") && !mPassWordEt.getText().toString().equals("") ) {
                loginWithPassword();
            }
        });
        RxView.clicks(mForgetPwdTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            startActivity(new Intent(this, ForgetPwdActivity.class));
            finish();
        });
        // Position maps to a platform through the order onResume built. Position 0 is QQ only when
        // QQ is installed, and every other case uses WEIXIN. Example: with only WEIXIN installed
        // there is one icon at position 0, QQ is not installed, so WEIXIN is chosen.
        thirdPlatformAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(!agreementCheckBox.isChecked()){
                ToastUtils.showShort((CharSequence) getString(R.string.please_read_and_agreement));
                return;
            }
            if (thirdPartyLoginHelper != null) {
                SHARE_MEDIA shareMedia = SHARE_MEDIA.WEIXIN;
                if (position == 0 && thirdPartyLoginHelper.isInstalled(SHARE_MEDIA.QQ)) {
                    shareMedia = SHARE_MEDIA.QQ;
                }
                // configShare runs before each fetch, and the outcome arrives on umAuthListener.
                thirdPartyLoginHelper.configShare();
                thirdPartyLoginHelper.fetchPlatformInfo(shareMedia, umAuthListener);
            }
        });
    }

    /**
     * Builds the consent text: the whole string in grey, the agreement part in orange, and two
     * clickable ranges that open the service agreement and the privacy policy in
     * BaseWebViewActivity. Each substring must occur in login_agreement_privacy, because indexOf
     * would return -1 and setSpan rejects a negative start.
     */
    private void initAgreementText() {
        String string = getResources().getString(R.string.login_agreement_privacy);
        String agreement = getResources().getString(R.string.agreement_privacy_1);

        String yhxyStr = getResources().getString(R.string.user_service_agreement2);
        String yszcStr = getResources().getString(R.string.privacy_policy2);

        final int bse = getResources().getColor(R.color.color_999999);
        final int orange = getResources().getColor(R.color.color_F74700);

        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new ForegroundColorSpan(bse), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //协议
        int indexAgreement = string.indexOf(agreement);
        spannableString.setSpan(new ForegroundColorSpan(orange), indexAgreement,
                indexAgreement + agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //服务协议
        int yhxyIndex = string.indexOf(yhxyStr);
        // Opens a bundled asset page in the web view screen, with sharing off and empty share and
        // quote extras.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, BaseWebViewActivity.class);
                intent.putExtra("title", getString(R.string.service_agreement));
                intent.putExtra("url", "file:///android_asset/web/user_1_t.html");
                intent.putExtra("share", false);
                intent.putExtra("shareUrl","");
                intent.putExtra("quoteId", "");
                startActivity(intent);
                ActivityAnimator.slideInFromLeft(LoginActivity.this);
            }

            // Overriding without calling super stops ClickableSpan from applying its link colour
            // and underline. The range therefore keeps the ForegroundColorSpan colours set above
            // and shows no underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, yhxyIndex, yhxyIndex + yhxyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //隐私政策
        int yszcIndex = string.indexOf(yszcStr);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, BaseWebViewActivity.class);
                intent.putExtra("title", getString(R.string.privacy_policy));
                intent.putExtra("url", "file:///android_asset/web/user_3_t.html");
                intent.putExtra("share", false);
                intent.putExtra("shareUrl","");
                intent.putExtra("quoteId", "");
                startActivity(intent);
                ActivityAnimator.slideInFromLeft(LoginActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, yszcIndex, yszcIndex + yszcStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes taps to the ClickableSpans, and the transparent highlight
        // hides the tap background.
        agreementCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        agreementCheckBox.setHighlightColor(getResources().getColor(R.color.transparent));
        agreementCheckBox.setText(spannableString);
    }

    /**
     * 用户名和密码登录
     */
    @SuppressLint("CheckResult")
    public void loginWithPassword() {

        // Returns with a toast when offline, before any loading dialog is shown.
        if (!NetworkUtils.isNetworkAvailable(getAppContext())) {
            showShortToast(getString(R.string.net_work_err_toast));
            return;
        }
        showLoadingDialog();

        // Both fields are trimmed before sending. The success and error handlers each dismiss the
        // loading dialog first.
        ApiRequests.fetchUserDetail(mUserNameEt.getText().toString().trim(),
                mPassWordEt.getText().toString().trim())
                .subscribe(response -> {
                    dismissLoadingDialog();
                    // On code 200 the user is saved before branching. An empty region code opens
                    // profile completion. Otherwise DeleteMessage and the user are posted on
                    // RxBus, a "mainrefresh" broadcast is sent and result 101 is set. Both
                    // branches then finish this screen.
                    if (response.getCode() == 200) {
                        User user = response.getData();
                        PrefsStore.saveUser(user);
                        if (user.getRegionCode() == null || TextUtils.isEmpty(user.getRegionCode())) {
                            Intent intent = new Intent(getAppContext(), UserInfoAdditionalActivity.class);
                            intent.putExtra("userName", user.getUserAccount());
                            intent.putExtra("isLoginPageJump", true);
                            startActivity(intent);
                        } else {
                            RxBus.getInstance().post(new DeleteMessage(true));
                            RxBus.getInstance().post(response.getData());
                            Intent intent = new Intent();
                            intent.setAction("mainrefresh");
                            MyApplication.getInstance().sendBroadcast(intent);
                            setResult(101);
                            Log.e(logTag, "requestLogin: " + response.getData().toString());
                            // When enterOrder was set, it is cleared and MainActivity is started
                            // with CLEAR_TOP, which removes the activities above an existing
                            // instance.
                            if (PrefsStore.getBoolean("enterOrder")) {
                                PrefsStore.putBoolean("enterOrder",false);
                                Intent intent2 = new Intent(this, MainActivity.class);
                                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent2);
                            }
                        }
                        finish();
                    } else if (response.getCode() == 301) {
                        showShortToast(response.getMsg());
                    } else {
                        // Starting from 0, the first failure makes the count 1 and toasts, and the
                        // second makes it 2 and toasts. The third finds 2 and shows the dialog.
                        // The count never rises past 2, so every later failure also shows the
                        // dialog.
                        if (loginFailCount != 2) {
                            loginFailCount++;
                            showShortToast(response.getMsg());
                        } else {
                            // Confirming opens password recovery and closes this screen.
                            DialogHelper.showConfirmDialog(getActivity(), response.getMsg(),
                                    getString(R.string.find_pwd), getString(R.string.confirm), () -> {
                                        startActivity(new Intent(getActivity(), ForgetPwdActivity.class));
                                        finish();
                                    }, null);
                        }
                    }
                }, throwable -> {
                    // Any request error is reported with the network error toast.
                    dismissLoadingDialog();
                    showShortToast(getString(R.string.net_work_err_toast));
                });
    }


    /**
     * 第三方登录回调接口
     */

    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The dialog opened here is dismissed in each of the other three callbacks.
            showLoadingDialog();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            dismissLoadingDialog();

            // Keys are read by name from the SDK's map. name and iconurl fall back to "" when they
            // are empty, but an empty unionid ends the attempt with the network error toast.
            String unionid = data.get("unionid");

            String screenName = data.get("name");
            String iconurl = data.get("iconurl");

            screenName = TextUtils.isEmpty(screenName) ? "" : screenName;
            iconurl = TextUtils.isEmpty(iconurl) ? "" : iconurl;

            if (!TextUtils.isEmpty(unionid)) {
                loginByThirdParty(unionid, screenName, iconurl, platform);

            } else {
                showShortToast(getString(R.string.net_work_err_toast));
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            dismissLoadingDialog();
            // Errors and cancels only close the dialog and log, so the user sees no message.
            Log.e(logTag, "getPlatformInfo >>>> onError： " + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissLoadingDialog();
            Log.e(logTag, "getPlatformInfo >>>> onCancel");
        }
    };

    /***
     * 其他方式登录
     */
    @SuppressLint("CheckResult")
    public void loginByThirdParty(String unionid, String screenName, String iconurl, SHARE_MEDIA platform) {

        // The offline check comes before the loading dialog, so no dialog is left open.
        if (!NetworkUtils.isNetworkAvailable(getAppContext())) {
            showShortToast(getString(R.string.net_work_err_toast));
            return;
        }
        showLoadingDialog();

        // loginType is kept in a field because the 302 branch also forwards it to registration.
        if (platform == SHARE_MEDIA.QQ) {
            loginType = 1;
        } else if (platform == SHARE_MEDIA.WEIXIN) {
            loginType = 2;
        }
        ApiRequests.loginByToken(unionid, loginType)
                .subscribe(response -> {
                    dismissLoadingDialog();
                    // On code 200 this follows the same steps as loginWithPassword: save the user,
                    // then either profile completion or app-wide notification with result 101,
                    // then finish.
                    if (response.getCode() == 200) {
                        User user = response.getData();
                        PrefsStore.saveUser(user);
                        if (user.getRegionCode() == null || TextUtils.isEmpty(user.getRegionCode())) {
                            Intent intent = new Intent(getAppContext(), UserInfoAdditionalActivity.class);
                            intent.putExtra("userName", user.getUserAccount());
                            intent.putExtra("isLoginPageJump", true);
                            startActivity(intent);

                        } else {
                            PrefsStore.saveUser(response.getData());
                            RxBus.getInstance().post(new DeleteMessage(true));
                            RxBus.getInstance().post(response.getData());
                            Intent intent = new Intent();
                            intent.setAction("mainrefresh");
                            MyApplication.getInstance().sendBroadcast(intent);
                            setResult(101);
                            Log.d(logTag, "requestLoginByOtherWay: " + response.getData().toString());
                            if (PrefsStore.getBoolean("enterOrder")) {
                                PrefsStore.putBoolean("enterOrder",false);
                                Intent intent2 = new Intent(this, MainActivity.class);
                                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent2);
                            }
                        }
                        finish();
                    } else if (response.getCode() == 302) {
                        Intent intent = new Intent(this, RegisterActivity.class);
                        intent.putExtra("isThirdPartyFirstLogin", true);
                        intent.putExtra("unionid", unionid);
                        intent.putExtra("nickName", "");
                        intent.putExtra("iconUrl", iconurl);
                        intent.putExtra("platform", loginType);
                        startActivity(intent);
                        finish();
                    } else {
                        showShortToast(response.getMsg());
                    }

                }, throwable -> {
                    dismissLoadingDialog();
                    showShortToast(getString(R.string.net_work_err_toast));
                });
    }

    @Override
    public void onBackPressed() {
        PrefsStore.putBoolean("enterOrder",false);
        finish();
        ActivityAnimator.slideInFromRight(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the SDK held by thirdPartyLoginHelper when the screen is destroyed.
        super.onDestroy();
        if (thirdPartyLoginHelper != null) {
            thirdPartyLoginHelper.releaseSdk();
        }
    }

    @Override
    protected void onRetry() {
        // Sets result 102 for the caller without finishing the screen.
        setResult(102);
    }

    @Override
    protected void onResume() {
        // Rebuilt on every resume, so an app installed or removed while the screen was hidden is
        // reflected. The grid gets one column per icon so that all icons sit in one row; for
        // example, two apps give two columns. With no app installed, the whole third-party section
        // is hidden.
        super.onResume();
        loginIcons.clear();
        if(thirdPartyLoginHelper.isInstalled(SHARE_MEDIA.QQ)){
            loginIcons.add(R.mipmap.ic_login_qq);
        }
        if(thirdPartyLoginHelper.isInstalled(SHARE_MEDIA.WEIXIN)){
            loginIcons.add(R.mipmap.ic_login_weixin);
        }
        if(loginIcons.size() == 0){
            containerThirdPartyLogin.setVisibility(View.GONE);
        } else {
            mRecyclerThirdPartyLogin.setLayoutManager(new GridLayoutManager(this,loginIcons.size()));
            thirdPlatformAdapter.setNewData(loginIcons);
            containerThirdPartyLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is also passed on to thirdPartyLoginHelper.
        super.onActivityResult(requestCode, resultCode, data);
        if (thirdPartyLoginHelper != null) {
            thirdPartyLoginHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
