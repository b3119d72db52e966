/*
 * Checks for a newer app version and offers its download. initData shows the installed version
 * name. onRetry requests the latest version info and saves either that data or null through
 * PrefsStore.savePushMsg. It then shows the new version with its notes and the update button, or
 * reports that the app is current. A click on the button opens the stored file name as a URI with
 * an ACTION_VIEW intent.
 */
package com.zalravan.mft.app.mine.setting.update;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.model.UpdateInfo;
import com.zalravan.mft.util.PrefsStore;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

/**
 * 版本更新：检查最新版本，有新版本时显示更新说明并可下载
 */
public class UpdateActivity extends BaseActivity {

    private TextView tvVersion;
    private TextView tvNewVersion;
    private TextView tvUpdateInfo;
    private Button btnUpdate;

    /**
     * Set only by a 200 answer that carries data; the update click reads it.
     */
    private UpdateInfo.DataBean updateInfo;

    @Override
    protected void initViews() {
        tvVersion = findViewById(R.id.tv_version);
        tvNewVersion = findViewById(R.id.tv_new_version);
        tvUpdateInfo = findViewById(R.id.tv_update_info);
        btnUpdate = findViewById(R.id.btn_update);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, getString(R.string.version_update), false, null);
        try {
            tvVersion.setText(getString(R.string.version_name)
                    + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initListener() {
        RxView.clicks(btnUpdate).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo.getFileName()))));
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onRetry() {
        showLoading();
        ApiRequests.checkUpdate()
                .subscribe(response -> {
                    hideLoading();
                    // As at start-up, a 200 answer carries the new version, anything else means none.
                    if (response.getCode() == 200 && response.getData() != null) {
                        updateInfo = response.getData();
                        // Saving here keeps the stored value in step with the latest check. The
                        // else branch stores null for the same reason, so a stale version never
                        // stays saved.
                        PrefsStore.savePushMsg(updateInfo);
                        tvNewVersion.setText(getString(R.string.new_version) + updateInfo.getMaxVersion());
                        tvUpdateInfo.setText(updateInfo.getUploadInfo());
                        btnUpdate.setVisibility(View.VISIBLE);
                    } else {
                        PrefsStore.savePushMsg((UpdateInfo.DataBean) null);
                        tvNewVersion.setText(R.string.already_newest_version);
                        // GONE hides the button and also frees its space in the layout.
                        btnUpdate.setVisibility(View.GONE);
                    }
                }, this::showError);
    }
}
