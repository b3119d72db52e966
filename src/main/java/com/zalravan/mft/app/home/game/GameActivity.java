/*
 * Hosts a full-screen web game. onCreate shows a loading overlay, loads the game link with the
 * user's account and channel appended, and registers a bridge handler that closes the screen. Back
 * presses walk the page history and finish the activity once no history is left. onPause and
 * onResume share the audioManager field: pausing requests transient music focus and resuming
 * abandons it. Touches with more than one finger are kept from the game, both by the view's touch
 * listener and by onTouchEvent.
 */
package com.zalravan.mft.app.home.game;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.zalravan.mft.R;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.widget.webview.MyBridgeWebView;

public class GameActivity extends AppCompatActivity implements View.OnTouchListener {
    private MyBridgeWebView webView;
    protected View loadingView;
    /**
     * Set in onCreate, fetched again in onPause, and set to null in onResume once focus is
     * abandoned; the null check in onResume depends on this.
     */
    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Guards showLoading and hideLoading, so the overlay is added at most once and only removed
     * when it was added.
     */
    protected boolean loading = false;

    public void showLoading() {
        if (loading) return;
        // Inflated with no parent, then added on top of the window's content frame, so it covers
        // the page until hideLoading removes this same view.
        loadingView = LayoutInflater.from(this).inflate(R.layout.view_loading_dialog, null);
        ImageView loadingImg = (ImageView) loadingView.findViewById(R.id.loading_dialog_img);
        ViewGroup viewGroup = (ViewGroup) getWindow().findViewById(android.R.id.content);
        viewGroup.addView(loadingView);
        loading = true;
        ImageLoader.loadDrawable(getApplicationContext(), R.drawable.loading, loadingImg);
    }

    public void hideLoading() {
        if (loading) {
            loading = false;
            ViewGroup viewGroup = (ViewGroup) getWindow().findViewById(android.R.id.content);
            viewGroup.removeView(loadingView);
        }
    }

    //解决系统字体缩放导致界面错乱
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration() != null
                && resources.getConfiguration().fontScale != 1.0f) {
            // Writes 1.0 back into the configuration and applies it, so a user font scale of, say,
            // 1.3 is undone before layouts read text sizes; once reset, later calls skip the
            // update.
            resources.getConfiguration().fontScale = 1.0f;
            resources.updateConfiguration(resources.getConfiguration(),
                    resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game);
        webView = (MyBridgeWebView) findViewById(R.id.webView);
        webView.setOnTouchListener(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        // 通知前台加载菊花
        showLoading();
        // Plain concatenation: a link extra L yields L?id=<account>&platform=<channel code>, with
        // the values appended as they are and not encoded.
        String url = getIntent().getStringExtra("link") + "?id=" + PrefsStore.getUser().getUserAccount() + "&platform=" + AppConstants.channelCode;
        webView.loadUrl(url);
        //关闭页面
        webView.registerHandler("CloseKaiXinPfGame", (data, function) -> {
            // Called from the page through the bridge; the page is blanked before finishing, which
            // is the same exit the back key takes when no history is left.
            webView.loadUrl("about:blank");
            finish();
        });
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Ignores every focus change; it only serves as the key that requestAudioFocus and
        // abandonAudioFocus match on.
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };
    }

    /**
     * 返回键处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack(); //返回上一页面
            } else {
                // No history left, so the page is blanked and the activity closes; returning true
                // below stops the system from handling back as well.
                webView.loadUrl("about:blank");
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            try {
                // Fetched again because onResume sets the field to null.
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int i = 0;
                // Retries until focus is granted and gives up after 10 refusals; no other use is
                // made of the result.
                while (audioManager.requestAudioFocus(audioFocusListener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                        != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    i++;
                    if (i >= 10)
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // At API 7 and below onPause requested no focus, so there is nothing to abandon.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) return;
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
            audioManager = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for any pointer count other than one consumes multi-finger events before
        // the web view sees them; single-finger events pass through.
        return event.getPointerCount() != 1;
    }

    /**
     * 禁用webview多点触控
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 加入多点触控事件不执行WEBVIEW方法
        if (event.getPointerCount() == 1) {
            // Only single-pointer events reach the default handling; the rest are reported as not
            // consumed.
            return super.onTouchEvent(event);
        }
        return false;
    }
}
