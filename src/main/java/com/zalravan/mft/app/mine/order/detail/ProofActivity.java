/*
 * Shows the image named by the "image" extra in a pinch-zoom view and closes when it is tapped.
 */
package com.zalravan.mft.app.mine.order.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.widget.PinchImageView;



import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class ProofActivity extends BaseActivity {
    @BindView(R.id.img_plan)
    PinchImageView imgPlan;
    /**
     * Image location from the intent; stays null if the extra is absent and is passed as-is to
     * ImageLoader.
     */
    private String imagePath;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_proof;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        imagePath = getIntent().getStringExtra("image");
    }


    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        // Close the preview on a tap, ignoring repeated taps within one second
        RxView.clicks(imgPlan).throttleFirst(1L, TimeUnit.SECONDS).subscribe(click -> finish());
    }

    @Override
    protected void onRetry() {
        // Loads from imagePath each time onRetry runs, so a retry reloads the same image.
        ImageLoader.loadImage(this, imagePath, imgPlan);
    }
}
