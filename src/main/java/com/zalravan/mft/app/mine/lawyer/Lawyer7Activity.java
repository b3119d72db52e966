/*
 * Shows why the lawyer certification was rejected and sends the user back into the form. onRetry
 * fetches the lawyer data and shows its failure reason after a localized label. The button picks
 * the next screen from the stored identification status. Status 2 clears the saved image names and
 * URLs and opens Lawyer1Activity, and status 4 opens Lawyer4Activity. In both cases the status is
 * passed along and this screen closes.
 */
package com.zalravan.mft.app.mine.lawyer;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.mine.lawyer.bean.LawyerInfo;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.PrefsStore;


import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class Lawyer7Activity extends BaseActivity {
    @BindView(R.id.btn_credentials_next)
    Button btnCredentialsNext;
    @BindView(R.id.tv_reason)
    TextView tvReason;

    @SuppressLint("CheckResult")
    private void loadFailReason() {
        ApiRequests.getLawyerData(PrefsStore.getUser().getUserAccount(), 0)
                .subscribe((ApiResult<LawyerInfo.DataBean> apiResult) -> {
                    // The localized label plus a full-width colon forms the pattern, and %s is
                    // replaced by the server's failReason.
                    tvReason.setText(String.format(getString(R.string.the_reason_for_failure) + "：%s", apiResult.getData().getFailReason()));
                }, (Throwable throwable) -> {
                    showToast(getString(R.string.net_work_err_toast));
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lawyer7;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this,getResources().getString(R.string.lawyer_identification), false, null);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        RxView.clicks(btnCredentialsNext)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent();
                    int identificationStatus = PrefsStore.getUser().getIdentificationStatus();
                    switch (identificationStatus){
                        case 2:
                            // Nulls the four image name/URL pairs kept in PrefsStore before the
                            // form is started again from Lawyer1Activity.
                            PrefsStore.putString("selfImgName", null);
                            PrefsStore.putString("selfImgUrl", null);
                            PrefsStore.putString("id1Name", null);
                            PrefsStore.putString("id1Url", null);
                            PrefsStore.putString("id2Name", null);
                            PrefsStore.putString("id2Url", null);
                            PrefsStore.putString("licenseImgName", null);
                            PrefsStore.putString("licenseImgUrl", null);
                            intent.setComponent(new ComponentName(this, Lawyer1Activity.class));
                            intent.putExtra("identificationStatus", 2);
                            break;
                        case 4:
                            intent.setComponent(new ComponentName(this, Lawyer4Activity.class));
                            intent.putExtra("identificationStatus", 4);
                            break;
                    }
                    // This screen closes after launching the next one, so Back does not return to
                    // it.
                    startActivity(intent);
                    finish();
                });
    }

    @Override
    protected void onRetry() {
        loadFailReason();
    }
}
