/*
 * Lets the user replace the stored income account. The submit button is enabled only while the
 * field has text. Input must pass ValidateUtils.isPhoneNumber or isEmail before it is sent to the
 * server. On success the cached User is updated and the screen returns to IncomeAccountActivity
 * with CLEAR_TOP; the back arrow does the same after a confirmation dialog.
 */
package com.zalravan.mft.app.mine.income;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.widget.ClearEditText;


import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

public class ChangeAccountActivity extends BaseActivity {
    @BindView(R.id.et_change_account)
    ClearEditText etChangeAccount;
    @BindView(R.id.btn_change_account)
    Button btnChangeAccount;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, getString(R.string.change_income_account), false, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_account;
    }

    @Override
    protected void loadData() {
        // The toolbar back arrow goes through confirmLeave instead of closing at once, so leaving
        // needs a confirmation.
        findViewById(R.id.iv_bar_back).setOnClickListener(click -> confirmLeave());
        // throttleFirst passes only the first tap in each one-second window, so a quick double tap
        // sends one request.
        RxView.clicks(btnChangeAccount).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> submitAccount());
        // textChanges emits the current text on subscribe, so the button starts disabled and
        // styled as inactive while the field is empty.
        RxTextView.textChanges(etChangeAccount).subscribe(input -> {
            if (input.length() == 0) {
                btnChangeAccount.setEnabled(false);
                btnChangeAccount.setBackground(getResources().getDrawable(R.drawable.shape_btn_no_enable));
            } else {
                btnChangeAccount.setEnabled(true);
                btnChangeAccount.setBackground(getResources().getDrawable(R.drawable.shape_btn_login));
            }
        });
    }

    @Override
    protected void onRetry() {
    }

    private void submitAccount() {
        User user = PrefsStore.getUser();
        String phone = etChangeAccount.getText().toString().trim();
        // Text that passes neither check, such as "abc", shows a toast and sends nothing.
        if (!ValidateUtils.isPhoneNumber(phone) && !ValidateUtils.isEmail(phone)) {
            showToast("格式不正确，请重新输入");
            return;
        }
        ApiRequests.submitEntrustment(user.getUserAccount(), PrefsStore.getUser().getSid(), null, phone)
                .subscribe(r -> {
                    if (r.getCode() == 200) {
                        showToast(r.getMsg());
                        //更新本地保存的收款账户
                        user.setPayAccount(phone);
                        // Saving the changed User keeps the cached payAccount in step with the
                        // server, since IncomeAccountActivity reads it from PrefsStore.
                        PrefsStore.saveUser(user);
                        Intent intent = new Intent(this, IncomeAccountActivity.class);
                        // CLEAR_TOP finishes the activities above IncomeAccountActivity in the
                        // task, such as IdentifyActivity, rather than piling a new one on top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else if (r.getCode() == 502 || r.getCode() == 301) {
                        // Codes 502 and 301 set the stored "enterOrder" flag, then pass the
                        // message and code to the login-required dialog; any other code only shows
                        // the server message.
                        PrefsStore.putBoolean("enterOrder", true);
                        DialogHelper.showLoginRequiredDialog(this, r.getMsg(), "确定", r.getCode());
                    } else {
                        showToast(r.getMsg());
                    }
                }, t -> {
                    showToast(getString(R.string.net_work_err_toast));
                });

    }

    /**
     * 确定离开
     */
    public void confirmLeave() {
        String msg = "点击'返回'将中断修改收款账户，确定返回？";
        DialogHelper.showConfirmDialog(getActivity(), msg, getString(R.string.confirm),
                getString(R.string.cancel), () -> {
                    Intent intent = new Intent(this, IncomeAccountActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }, null);
    }
}
