/*
 * Shows a single image full screen. It reads the path from the "img" intent extra, loads it into
 * the pinch-zoom view, and closes the screen when that view is tapped.
 */
package com.zalravan.mft.app.home.details;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.widget.PinchImageView;

import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class PicActivity extends BaseActivity {

    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.img_plan)
    PinchImageView imgPlan;
    @BindView(R.id.fl_title_cartoon)
    FrameLayout flTitleCartoon;
    private String imagePath;

    @Override
    protected void initData(Bundle savedInstanceState) {
        imagePath = getIntent().getStringExtra("img");
        ImageLoader.loadImage(this, imagePath, imgPlan);
    }

    @Override
    protected void loadData() {
        // throttleFirst keeps only the first tap in each one-second window, so a quick double tap
        // calls onBackPressed once.
        RxView.clicks(imgPlan).throttleFirst(1L, TimeUnit.SECONDS).subscribe(ignored -> onBackPressed());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic;
    }

    @Override
    protected void onRetry() {

    }
}
