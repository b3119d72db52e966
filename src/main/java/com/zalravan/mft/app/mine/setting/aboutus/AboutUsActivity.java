/*
 * Shows the installed app version on an about screen. initViews finds the version label. initData
 * sets the toolbar title, then writes a fixed prefix followed by the version name read from the
 * package manager.
 */
package com.zalravan.mft.app.mine.setting.aboutus;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.toolbar.ToolbarHelper;

/**
 * 版本信息：应用名称、当前版本和简介
 */
public class AboutUsActivity extends BaseActivity {

    private TextView tvVersion;

    @Override
    protected void initViews() {
        tvVersion = findViewById(R.id.tv_version);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, getString(R.string.version_info), false, null);
        try {
            // Looks up this app's own package with no flags, which is enough to get versionName.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersion.setText(getString(R.string.version_name) + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, only a stack trace is printed, and the label keeps whatever
            // text the layout gave it.
            e.printStackTrace();
        }
    }
}
