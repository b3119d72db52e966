/*
 * A static page that shows a fixed title in the bar and closes itself when the back icon is
 * tapped. The title and back-icon fields are assigned by EnterprisefztyActivity_ViewBinding, so
 * initData and loadData expect that binding to have run first.
 */
package com.zalravan.mft.app.home.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseActivity;

public class EnterprisefztyActivity extends BaseActivity  {
    @BindView(R.id.tv_bar_title)
    TextView title;
    @BindView(R.id.iv_bar_back)
    ImageView iv_bar_back;
    @Override
    protected void onRetry() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        title.setText("企业法治体检");
    }

    @Override
    protected void loadData() {
        iv_bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprisefzty;
    }
}
