/*
 * Runs the splash screen: it asks for privacy consent until consent is stored, then waits three
 * seconds and opens the guide on first launch or the main screen afterwards. Whether the guide is
 * shown depends on the "not_first" flag that GuideActivity sets. It also saves the current system
 * brightness and applies it to this window. onRetry loads the server's startup image into the
 * welcome view.
 */
package com.zalravan.mft.app.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.MainActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.BrightnessUtils;
import com.zalravan.mft.util.PrefsStore;

import java.util.concurrent.TimeUnit;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * description: 欢迎页
 */

public class WelcomeActivity extends BaseActivity {

    private ImageView welcomeImage;
    private ImageView loadingImage;

    private void goToNext() {
        // Waits three seconds off the main thread, then moves to the main thread because the
        // callback loads an image and starts activities.
        Flowable.timer(3, TimeUnit.SECONDS, Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    ImageLoader.loadResource(getApplicationContext(), R.mipmap.myloading, loadingImage);
                    // "not_first" is only set by the guide's last button, so users who leave the
                    // guide early see it again on the next launch.
                    if (!PrefsStore.getBoolean("not_first")){
                        Log.e("Welcome","first launcher");
                        startActivity(new Intent(this, GuideActivity.class));
                    }else {
                        Log.e("Welcome","not first launcher");
                        startActivity(new Intent(this, MainActivity.class));
                    }

                    finish();
                }, throwable -> {

                });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (!PrefsStore.getBoolean("agreenPrivacy")){
            // Agreeing stores consent, clears any saved user and moves on; declining stores false
            // and does not call goToNext, so the app stays on this screen.
            DialogHelper.showPrivacyDialog(this, ()->{
                PrefsStore.putBoolean("agreenPrivacy",true);
                PrefsStore.saveUser(null);
                goToNext();
            }, ()->{
                PrefsStore.putBoolean("agreenPrivacy",false);
            });
        }else {
            goToNext();
        }
        // The system brightness is saved before it is applied to the window.
        int currentBrightness = BrightnessUtils.getSystemBrightness(this);
        PrefsStore.saveBrightness(currentBrightness);
        setScreenBrightness(currentBrightness);
        welcomeImage = (ImageView) findViewById(R.id.welcome_imageview);
        loadingImage = (ImageView) findViewById(R.id.welcome_loading_img);
    }

    @Override
    protected int getLayoutId() {
        // The window flags are set here because this runs when the layout id is requested, before
        // the content view is built.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_welcome;
    }


    @Override
    protected void onRetry() {
        showLoading();
        ApiRequests
                .getStartupConfig()
                .subscribe(result -> {
                    // Only loads an image when the response, its data and a non-empty URL are all
                    // present; the loading indicator is hidden on both error and completion.
                    if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().getResourceUrl())) {
                        ImageLoader.loadUrl(getApplicationContext(), result.getData().getResourceUrl(), welcomeImage);
                    }
                }, throwable -> {
                    hideLoading();
                }, () -> {
                    hideLoading();
                });
    }

    /**
     * Returns false without calling super, so the activity's default key handling, including back,
     * is skipped on the splash screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return false;
    }
}
