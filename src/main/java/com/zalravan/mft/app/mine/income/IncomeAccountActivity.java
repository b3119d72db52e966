/*
 * Shows the stored income account and routes a change request through IdentifyActivity, so the
 * account can be edited only after verification.
 */
package com.zalravan.mft.app.mine.income;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.widget.AutoFit.AutoFitTextView;


import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class IncomeAccountActivity extends BaseActivity {
    @BindView(R.id.tv_telephone)
    AutoFitTextView tvTelephone;
    @BindView(R.id.btn_change_account)
    Button btnChangeAccount;

    @Override
    protected void onRetry() {
        // Reads payAccount from the cached User, which ChangeAccountActivity updates after a
        // successful change.
        tvTelephone.setText(PrefsStore.getUser().getPayAccount());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, getString(R.string.income_account), false, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_account;
    }

    @Override
    protected void loadData() {
        // Throttled to the first tap per second so one press opens a single IdentifyActivity.
        RxView.clicks(btnChangeAccount).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> startActivity(new Intent(getActivity(), IdentifyActivity.class)));
    }
}
