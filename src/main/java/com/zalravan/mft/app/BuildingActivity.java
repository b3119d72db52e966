package com.zalravan.mft.app;

import android.os.Bundle;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.toolbar.ToolbarHelper;

/**
 * 敬请期待: a placeholder page for a feature not open yet, titled by the "title" intent extra.
 */
public class BuildingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_building;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing "title" extra passes null to the toolbar. The bar gets no right-hand button.
        ToolbarHelper.setupBarNoRight(this, getIntent().getStringExtra("title"), false, null);
    }
}
