/*
 * Shows the activity_scannodate layout under a toolbar with an empty title and no right button; it
 * loads no data, and retry does nothing.
 */
package com.zalravan.mft.app.scan;

import android.os.Bundle;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.toolbar.ToolbarHelper;

public class ScanNoDateActivity extends BaseActivity {


    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, "", false, null);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scannodate;
    }

    @Override
    protected void onRetry() {

    }
}
