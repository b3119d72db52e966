/*
 * Shows the consult tab as a screen of its own: initData titles the bar from the "title" extra (or
 * the want_consult string when it is null or empty) and places one FourFragment in
 * frame_container.
 */
package com.zalravan.mft.app.online.four;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.toolbar.ToolbarHelper;

/**
 * 免费咨询: shows FourFragment under a bar titled by the "title" extra, or 我要咨询 without one.
 */
public class FreeConsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_cons;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        ToolbarHelper.setupBarNoRight(this, TextUtils.isEmpty(title) ? getString(R.string.want_consult) : title, false, null);
        // On recreation the fragment manager restores the earlier FourFragment by itself, so
        // adding one here as well would stack two copies.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, new FourFragment()).commit();
        }
    }
}
