/*
 * Acts as the income hub. It shows this month's income and the total income from the cached User,
 * and links to the account, record, detail and question screens. No request is made here, so the
 * figures are only as current as the User stored in PrefsStore.
 */
package com.zalravan.mft.app.mine.income;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.util.toolbar.ToolbarHelper;


import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * @Description:收益余额信息
 */
public class IncomeActivity extends BaseActivity {
    @BindView(R.id.btn_income_record)
    Button mRecord;
    @BindView(R.id.btn_income_detail)
    Button mDetail;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_month_income)
    TextView tvMonthIncome;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The right-hand toolbar text opens IncomeAccountActivity.
        ToolbarHelper.setupRightTextBar(this,
                getString(R.string.month_income),
                getString(R.string.income_account),
                click -> startActivity(new Intent(getAppContext(), IncomeAccountActivity.class)));
    }

    @Override
    protected void loadData() {
        // Each navigation tap is throttled to one per second, so a double tap opens a single
        // screen.
        RxView.clicks(mRecord).throttleFirst(1, TimeUnit.SECONDS).subscribe(click ->
                startActivity(new Intent(getActivity(), IncomeRecordActivity.class)));
        RxView.clicks(mDetail).throttleFirst(1, TimeUnit.SECONDS).subscribe(click ->
                startActivity(new Intent(getActivity(), IncomeDetailActivity.class)));
        RxView.clicks(tvQuestion).throttleFirst(1, TimeUnit.SECONDS).subscribe(click ->
                startActivity(new Intent(getActivity(), QuestionActivity.class)));
    }

    @Override
    protected void onRetry() {
        User user = PrefsStore.getUser();

        // Monthly income goes through formatMoney while total income goes through formatAmount, so
        // the two figures may be formatted differently.
        tvMonthIncome.setText(ValidateUtils.formatMoney(user.getMonthIncome()));
        tvTotalIncome.setText(ValidateUtils.formatAmount(user.getTotalIncome()));
    }
}
