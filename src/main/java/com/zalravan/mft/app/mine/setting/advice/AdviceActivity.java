/*
 * Feedback screen: the user types a message and an optional contact, and submit sends both.
 * initListener keeps a live character count of the message and throttles the submit button to one
 * click per second. submit refuses an empty trimmed message or a missing network connection before
 * showing the loading view. It closes the screen on a 200 answer and otherwise shows the server
 * message or a network error.
 */
package com.zalravan.mft.app.mine.setting.advice;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.NetworkUtils;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

/**
 * 意见反馈：填写反馈内容和联系方式后提交
 */
public class AdviceActivity extends BaseActivity {

    private EditText etAdvice;
    private TextView tvNumAdvice;
    private EditText etContactWay;
    private Button btnSubmit;

    @Override
    protected void initViews() {
        etAdvice = findViewById(R.id.et_advice);
        tvNumAdvice = findViewById(R.id.tv_num_advice);
        etContactWay = findViewById(R.id.et_contact_way);
        btnSubmit = findViewById(R.id.btn_submit_advice);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, getString(R.string.advice), false, null);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initListener() {
        // Counts every character typed, spaces included and before trimming, so the shown number
        // can exceed the length submit sends.
        RxTextView.textChanges(etAdvice).subscribe(text -> tvNumAdvice.setText(String.valueOf(text.length())));
        RxView.clicks(btnSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> submit());
    }

    @SuppressLint("CheckResult")
    private void submit() {
        // Trimmed, so a message of only spaces counts as empty and is refused.
        String content = etAdvice.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(getString(R.string.please_input_advice));
            return;
        }
        // Checked before showLoading, so going offline gives a toast without a loading view.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        showLoading();
        // getAreaDetail is the request of feedbackService!feedback.do (content, contact way, account)
        ApiRequests.getAreaDetail(content, etContactWay.getText().toString().trim())
                .subscribe((ApiResult result) -> {
                    hideLoading();
                    // Only 200 closes the screen. Any other code leaves the typed text in place so
                    // the user can send again.
                    if (result.getCode() == 200) {
                        showToast(getString(R.string.advice_success));
                        finish();
                    } else {
                        showToast(result.getMsg());
                    }
                }, throwable -> {
                    hideLoading();
                    showToast(getString(R.string.net_work_err_toast));
                });
    }
}
