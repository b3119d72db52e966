/*
 * Offers four fixed query shortcuts, each opening a web screen with a set title and page address.
 * loadData subscribes a click stream on each layout; onRetry has nothing to reload because no data
 * is fetched.
 */
package com.zalravan.mft.app.home.intelcons;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.WebViewActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.toolbar.ToolbarHelper;


import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

@Deprecated
public class ConvenientQueryActivity extends BaseActivity {


    /**
     * The four layouts are the tap targets; loadData gives each one its own click stream.
     */
    @BindView(R.id.fwdtlayout)
    LinearLayout fwdtlayout;
    @BindView(R.id.flfglayout)
    LinearLayout flfglayout;
    @BindView(R.id.alcxlayout)
    LinearLayout alcxlayout;
    @BindView(R.id.ryjglayout)
    LinearLayout ryjglayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_convenientquery;
    }

    @Override
    protected void onRetry() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, "我要便民查询", false, null);
    }

    @Override
    protected void loadData() {
        // throttleFirst passes the first tap and drops further taps for one second. For taps at 0
        // ms, 400 ms and 1200 ms the page opens twice, at 0 and 1200 ms, so a double tap does not
        // stack two screens.
        RxView.clicks(fwdtlayout).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    // The intent is built with the application context but started through the
                    // activity, so no new-task flag is needed.
                    Intent intent = new Intent(getAppContext(), WebViewActivity.class);
                    intent.putExtra("title", "服务地图");
                    intent.putExtra("url", "https://www.lawservice.example/lbps/lawServeMap/t/lawServeMap_1_t.html?channelNo=0");
                    startActivity(intent);
                });

        // Same pattern for the other three shortcuts; only the title and the address differ.
        RxView.clicks(flfglayout).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    Intent intent = new Intent(getAppContext(), WebViewActivity.class);
                    intent.putExtra("title", "法律法规");
                    intent.putExtra("url", "https://www.lawservice.example/lbps/lawRegulation/t/lawRegulation_1_t.html?channelNo=0");
                    startActivity(intent);
                });

        RxView.clicks(alcxlayout).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    Intent intent = new Intent(getAppContext(), WebViewActivity.class);
                    intent.putExtra("title", "案例查询");
                    intent.putExtra("url", "https://www.lawservice.example/lbps/lawCase/t/lawCase_1_t.html?channelNo=0");

                    startActivity(intent);
                });

        RxView.clicks(ryjglayout).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    Intent intent = new Intent(getAppContext(), WebViewActivity.class);
                    intent.putExtra("title", "人员机构");
                    intent.putExtra("url", "https://www.lawservice.example/lbps/lawPersonAndOrg/t/lawPersonAndOrg_1_t.html?channelNo=0");

                    startActivity(intent);
                });
    }
}
