/*
 * Shows a web page in a WebView configured in initData, with the toolbar, the optional share
 * button and the optional second-page button wired from the intent extras. onRetry checks
 * connectivity and then loads the url. The page client hides the loading view when a page finishes
 * and shows the network error when the main page fails. The toolbar back arrow and the hardware
 * back key follow one rule: step back in the page history only when "goback" is set and there is
 * history, otherwise leave. The share helper receives activity results and is released in
 * onDestroy, along with the WebView.
 */
package com.zalravan.mft.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.share.ShareHelper;
import com.zalravan.mft.util.NetworkUtils;

/**
 * A web page (banners, announcements, messages, point-mall activities, online services), set up
 * from the intent extras: "title" (when empty, the page's own title is shown), "url", "shareUrl"
 * and "isShare" (the share button shows when sharing is on, the default, and there is a share
 * url), "secondBtn" and "secondUrl" (a bottom button that opens the second page, e.g. 在线办理)
 * and "goback" (back steps through the page history before leaving).
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private String title;
    private String url;
    private String shareUrl;
    private boolean goBack;
    /**
     * Built at field init with this activity, so it exists before initData wires the share button;
     * onActivityResult and onDestroy use the same instance.
     */
    private ShareHelper shareHelper = new ShareHelper(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        shareUrl = intent.getStringExtra("shareUrl");
        goBack = intent.getBooleanExtra("goback", false);
        // "isShare" defaults to true, so the button is dropped only by an explicit false or an
        // empty or missing shareUrl; with "isShare" absent and shareUrl "", the plain bar is used.
        if (intent.getBooleanExtra("isShare", true) && !TextUtils.isEmpty(shareUrl)) {
            ToolbarHelper.setupRightBar(this, title, R.mipmap.ic_share_white,
                    v -> shareHelper.showShareMenu(null, ShareHelper.TYPE_DEFAULT, title, shareUrl));
        } else {
            ToolbarHelper.setupBarNoRight(this, title, false, null);
        }
        // Uses the same history rule as the hardware back key in onKeyDown, so both back paths
        // behave alike.
        findViewById(R.id.iv_bar_back).setOnClickListener(v -> goBackOrFinish());

        String secondUrl = intent.getStringExtra("secondUrl");
        // Without a "secondUrl", the button is left as the layout defines it and gets no listener.
        if (!TextUtils.isEmpty(secondUrl)) {
            Button secondButton = findViewById(R.id.btn_second);
            secondButton.setText(intent.getStringExtra("secondBtn"));
            secondButton.setVisibility(View.VISIBLE);
            secondButton.setOnClickListener(v -> {
                // The second page keeps this title but has sharing forced off, and without a
                // "goback" extra it defaults to false, so back closes it at once.
                Intent second = new Intent(this, WebViewActivity.class);
                second.putExtra("title", title);
                second.putExtra("url", secondUrl);
                second.putExtra("isShare", false);
                startActivity(second);
            });
        }

        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // A wide viewport with overview mode lets the page lay out at its own width and then zoom
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished page, including pages reached through links, so loading
                // is hidden after each navigation.
                hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the main page switches to the network error; a failing
                // sub-resource such as an image leaves the page shown.
                if (request.isForMainFrame()) {
                    showNetError();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // The title extra wins; only when it was empty does each newly loaded page's own
                // title replace the bar text.
                if (TextUtils.isEmpty(title)) {
                    ((TextView) findViewById(R.id.tv_bar_title)).setText(pageTitle);
                }
            }
        });
    }

    @Override
    protected void onRetry() {
        // Connectivity is checked first, so an offline retry shows the error view again instead of
        // starting a load.
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            showNetError();
        } else {
            showLoading();
            webView.loadUrl(url);
        }
    }

    private void goBackOrFinish() {
        // canGoBack is false on the first page, so back finishes there even when "goback" is set.
        if (goBack && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key and keeps the activity; other keys, and back without
        // history, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && goBack && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share helper gets the results of the share screens it started.
        shareHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        shareHelper.releaseSdk();
        // webView is assigned in initData, so this relies on initData having run before the
        // activity is destroyed.
        webView.destroy();
    }
}
