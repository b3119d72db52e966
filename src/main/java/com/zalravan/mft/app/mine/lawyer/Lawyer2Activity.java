/*
 * Second page of lawyer authentication: it lists service types with price entries and submits the
 * whole application. initData sets up the list with an adapter that starts from null data. onRetry
 * requests the service list and fills the adapter. loadData wires the terminal checkbox and a
 * throttled submit button. submit validates the prices, reads the first page's values from the
 * launching intent and sends them with the prices JSON; on success it opens Lawyer4Activity and
 * closes this screen.
 */
package com.zalravan.mft.app.mine.lawyer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.mine.lawyer.adapter.ServiceAdapter;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.PrefsStore;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

/**
 * @describe 律师认证第二页：服务价格，提交认证
 */
public class Lawyer2Activity extends BaseActivity {
    private RecyclerView mRecyclerService;
    private CheckBox smartTerminal;
    private Button btnSubmit;
    private ServiceAdapter serviceAdapter;
    /**
     * 1 while the smart-terminal box is checked, 0 otherwise. It is sent as the last argument of
     * the submit request.
     */
    private int terminalServer = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lawyer2;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, getString(R.string.lawyer_identification), false, null);
        mRecyclerService = findViewById(R.id.mRecycler_service);
        smartTerminal = findViewById(R.id.smart_terminal);
        btnSubmit = findViewById(R.id.btn_lawyer_next);
        mRecyclerService.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerService.setNestedScrollingEnabled(false);
        // Created with null data; rows arrive only when onRetry's request succeeds.
        serviceAdapter = new ServiceAdapter(this, null);
        mRecyclerService.setAdapter(serviceAdapter);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        // Only the flag is stored here; nothing is sent until submit runs.
        smartTerminal.setOnCheckedChangeListener((buttonView, isChecked) -> terminalServer = isChecked ? 1 : 0);
        // throttleFirst lets the first click through and drops further clicks for three seconds,
        // so a quick double tap sends one application.
        RxView.clicks(btnSubmit)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(click -> submit());
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onRetry() {
        // On failure only a toast appears, and the adapter keeps whatever it showed before.
        ApiRequests.getServiceList(0)
                .subscribe(result -> serviceAdapter.replaceServices(result.getData(), false),
                        throwable -> showToast(getString(R.string.net_work_err_toast)));
    }

    @SuppressLint("CheckResult")
    private void submit() {
        // Checked before showLoading, so a bad price sends nothing and no loading view appears.
        if (!serviceAdapter.isValid()) {
            showToast(getString(R.string.service_amount_format_error));
            return;
        }
        // Values are read from the launching intent's extras under these exact keys, including the
        // spellings idCrad and selefImg. A missing string extra arrives as null, and a missing
        // realType falls back to 0.
        Intent data = getIntent();
        showLoading();
        // Account and sid come from the saved user. The literal 0 and the trailing null are passed
        // exactly as given.
        ApiRequests.submitLongForm(PrefsStore.getUser().getUserAccount(), PrefsStore.getUser().getSid(), 0,
                data.getIntExtra("realType", 0), data.getStringExtra("realName"), data.getStringExtra("lawfirm"),
                data.getStringExtra("idCrad"), data.getStringExtra("licenseNumber"), data.getStringExtra("startTime"),
                data.getStringExtra("selefImg"), data.getStringExtra("idCardImg"), data.getStringExtra("licenseImg"),
                data.getStringExtra("areaCode"), data.getStringExtra("lawyerPhone"), data.getStringExtra("lawyerEmail"),
                data.getStringExtra("lawyerDescribe"), data.getStringExtra("fieldIds"), serviceAdapter.getPricesJson().toString(),
                null, terminalServer)
                .subscribe(result -> {
                    hideLoading();
                    // On 200 the server message is shown, Lawyer4Activity opens, and finish
                    // removes this form from the back stack.
                    if (result.getCode() == 200) {
                        showToast(result.getMsg());
                        Intent intent = new Intent(this, Lawyer4Activity.class);
                        startActivity(intent);
                        finish();
                    } else if (result.getCode() == 502 || result.getCode() == 301) {
                        DialogHelper.showLoginRequiredDialog(this, result.getMsg(), getString(R.string.confirm), result.getCode());
                    } else {
                        showToast(result.getMsg());
                    }
                }, throwable -> {
                    // hideLoading runs on the error path as well as the success path, so the
                    // loading view is dismissed either way.
                    hideLoading();
                    showToast(getString(R.string.net_work_err_toast));
                });
    }
}
