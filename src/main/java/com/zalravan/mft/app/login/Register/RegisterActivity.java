/*
 * Runs the first registration step, which collects and checks a phone number before registration
 * continues. The next button is enabled while the phone field has any text. A tap on it, throttled
 * to one per second, requires the agreement checkbox and a valid mobile number, then opens an
 * ImageCodeDialog. checkPhoneRegistered asks the server whether the trimmed number already has an
 * account, then opens SMS verification, shows the server message, or offers to log in. initData
 * reads optional third-party extras and binds the views that the watcher and loadData rely on, so
 * it must run before both.
 */
package com.zalravan.mft.app.login.Register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.zalravan.mft.R;
import com.zalravan.mft.anim.ActivityAnimator;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.app.login.SMSVerificationCodeActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.base.BaseWebViewActivity;
import com.zalravan.mft.callback.ImageCodeDialog;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.ToastUtils;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.widget.ClearEditText;


import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 注册第一步，验证手机号
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Read by the text watcher, by the click handler and by checkPhoneRegistered.
     */
    ClearEditText phoneEditText;
    /**
     * The third-party fields below are filled only when this flag arrives as true. Otherwise they
     * keep their empty or zero defaults.
     */
    boolean isThirdPartyFirstLogin = false;
    String unionId = "";
    String nickName = "";
    String iconUrl = "";
    int platform = 0;
    private final int defaultValue = 0;
    private Button nextButton;
    private CheckBox agreementCheckBox;
    private LinearLayout rootLayout;

    /**
     * Toggles the next button's enabled state, background and text colour on every edit of the
     * phone field.
     */
    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            // Any non-empty text counts, even "1" or spaces. The number format is checked only
            // when the button is tapped.
            if (!phoneEditText.getText().toString().equals("")) {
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
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Builds the agreement label. The full text is grey, the first phrase is recoloured red, and
     * the second and third phrases become links. Each span is placed with indexOf of its phrase in
     * the full string, so the string resources must contain those phrases verbatim.
     */
    private void setAgreementText() {
        String registAgreementPrivacy = getResources().getString(R.string.regist_agreement_privacy);
        String serviceAgreement = getResources().getString(R.string.agreement_privacy_1);
        String userServicePolicy = getResources().getString(R.string.user_service_agreement2);
        String privacyPolicy = getResources().getString(R.string.privacy_policy2);

        int greyColor = getResources().getColor(R.color.color_999999);
        int redColor = getResources().getColor(R.color.color_F74700);

        SpannableString spannableString = new SpannableString(registAgreementPrivacy);
        // Base grey span over the whole text. The spans added afterwards cover sub-ranges of it.
        spannableString.setSpan(new ForegroundColorSpan(greyColor), 0, registAgreementPrivacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // This phrase is only coloured; no click handler is attached to it.
        int privacyIndex1 = registAgreementPrivacy.indexOf(serviceAgreement);
        spannableString.setSpan(new ForegroundColorSpan(redColor), privacyIndex1, privacyIndex1 + serviceAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        int privacyIndex2 = registAgreementPrivacy.indexOf(userServicePolicy);
        // Opens the bundled service-agreement HTML page in BaseWebViewActivity, with sharing
        // turned off and empty share extras.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent jumpIntent = new Intent(RegisterActivity.this, BaseWebViewActivity.class);
                jumpIntent.putExtra("title", getString(R.string.service_agreement));
                jumpIntent.putExtra("url", "file:///android_asset/web/user_1_t.html");
                jumpIntent.putExtra("share", false);
                jumpIntent.putExtra("shareUrl", "");
                jumpIntent.putExtra("quoteId", "");
                startActivity(jumpIntent);
                ActivityAnimator.slideInFromLeft(RegisterActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding updateDrawState replaces ClickableSpan's default link styling; here
                // only the underline is explicitly removed.
                ds.setUnderlineText(false);
            }
        }, privacyIndex2, privacyIndex2 + userServicePolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        int privacyIndex3 = registAgreementPrivacy.indexOf(privacyPolicy);
        // Same as the previous link, but opens the privacy-policy page under the privacy-policy
        // title.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent jumpIntent = new Intent(RegisterActivity.this, BaseWebViewActivity.class);
                jumpIntent.putExtra("title", getString(R.string.privacy_policy));
                jumpIntent.putExtra("url", "file:///android_asset/web/user_3_t.html");
                jumpIntent.putExtra("share", false);
                jumpIntent.putExtra("shareUrl", "");
                jumpIntent.putExtra("quoteId", "");
                startActivity(jumpIntent);
                ActivityAnimator.slideInFromLeft(RegisterActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, privacyIndex3, privacyIndex3 + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // ClickableSpan clicks fire only with LinkMovementMethod set on the view. The transparent
        // highlight hides the tint shown while a link is pressed.
        agreementCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        agreementCheckBox.setHighlightColor(getResources().getColor(R.color.transparent));
        agreementCheckBox.setText(spannableString);
    }

    @SuppressLint("CheckResult")
    public void checkPhoneRegistered() {

        // Returns before showLoading, so this early exit has no loading indicator to dismiss.
        if (!NetworkUtils.isNetworkAvailable(getAppContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        showLoading();

        // Both callbacks call hideLoading first, so the indicator is dismissed on success, on a
        // server error and on a network failure.
        ApiRequests.checkAccountExists(phoneEditText.getText().toString().trim()).subscribe(apiResult -> {
            hideLoading();
            // Proceeds only when the server answers 200 and reports the account as absent; another
            // code shows the server message and a true result the already-bound dialog.
            if (apiResult.getCode() == 200 && !apiResult.getData()) {
                Intent intent = new Intent(RegisterActivity.this, SMSVerificationCodeActivity.class);
                intent.putExtra("phone", phoneEditText.getText().toString());
                startActivity(intent);
                finish();
            } else if (apiResult.getCode() != 200) {
                showToast(apiResult.getMsg());
            } else {
                // Confirming opens LoginActivity prefilled with the trimmed phone and closes this
                // screen. The null cancel action only dismisses the dialog.
                DialogHelper.showConfirmDialog(getActivity(), "手机号" + phoneEditText.getText().toString().trim() + "已经绑定过民法通账号" + " \n 您可以点击“登录”，直接用此手机号登录 \n您可以点击“取消”，使用新手机号注册", "登录", "取消", () -> {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("phone", phoneEditText.getText().toString().trim());
                    startActivity(intent);
                    finish();
                }, null);
            }

        }, throwable -> {
            hideLoading();
            showToast(getString(R.string.net_work_err_toast));
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled result closes this screen, whatever the request code.
        if (resultCode == Activity.RESULT_CANCELED) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes to LoginActivity rather than to the previous screen.
        startActivity(new Intent(getActivity(), LoginActivity.class));
        finish();
    }

    @Override
    protected void initData(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            // Only this boolean is read unconditionally. The other extras are read only when it is
            // true.
            isThirdPartyFirstLogin = getIntent().getBooleanExtra("isThirdPartyFirstLogin", false);
            if (isThirdPartyFirstLogin) {
                unionId = getIntent().getStringExtra("unionid");
                nickName = getIntent().getStringExtra("nickName");
                iconUrl = getIntent().getStringExtra("iconUrl");
                // When the platform extra is absent, defaultValue supplies 0.
                platform = getIntent().getIntExtra("platform", defaultValue);
            }
        }
        rootLayout = (LinearLayout) findViewById(R.id.root_register);
        phoneEditText = (ClearEditText) findViewById(R.id.et_register_phone);
        agreementCheckBox = (CheckBox) findViewById(R.id.cb_aggrement);
        // Must come after agreementCheckBox is bound, because setAgreementText writes to it.
        setAgreementText();
        nextButton = (Button) findViewById(R.id.btn_register_next_button);

        // Attached after nextButton is bound, since onTextChanged dereferences it.
        phoneEditText.addTextChangedListener(phoneTextWatcher);

        findViewById(R.id.ll_bar_back).setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            finish();
        });
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        // Tapping the empty background hides the soft keyboard.
        rootLayout.setOnClickListener(v -> {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        });

        // throttleFirst lets only the first click of each one-second window through. For example,
        // three taps within half a second run the checks once.
        RxView.clicks(nextButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The agreement is checked before the number format, so an unchecked box is
                    // reported first.
                    if (!agreementCheckBox.isChecked()) {
                        ToastUtils.show((CharSequence) getString(R.string.please_read_and_agreement));
                        return;
                    }
                    if (!ValidateUtils.isMobileNumber(phoneEditText.getText().toString())) {
                        showToast("请输入正确的手机号");
                        return;
                    }
                    new ImageCodeDialog(this, new RegisterValidateListener(this));
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onRetry() {

    }
}
