/*
 * Shows the page from the "url" extra in a WebView and offers to share report pages. onRetry
 * checks the network and loads the URL. The WebViewClient set in loadData reacts to each page
 * start. A URL containing "/case/" or "/file/baogao" lets the back key step back through the
 * WebView. A "/file/baogao" URL is also saved as shareUrl and opens the share popup over a dimmed
 * window. The popup's two actions build a card with buildShareWeb and share it to WeChat or QQ
 * through the Umeng share API, and shareListener closes the popup when sharing ends.
 */
package com.zalravan.mft.app.home.intelcons;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.widget.popup.SendPopup;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;

public class OPQuestionActivity extends BaseActivity {

    WebView webView;

    private String url;

    private String title;

    private final String tag ="OPQuestionActivity";

    private SendPopup sharePopup;

    private String shareUrl;

    /**
     * Reset on every page start; true only while the current URL contains "/case/" or
     * "/file/baogao".
     */
    boolean canGoBack =false;


    @Override
    public void onBackPressed() {

        // Back key order: an open popup closes first, then WebView history is used if canGoBack is
        // set, and otherwise the activity handles back.
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        } else {
            if (canGoBack && webView.canGoBack()) {
                webView.goBack();//返回前一个页面
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        ToolbarHelper.setupLeftBar(this, title, new ToolbarHelper.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }
        });

        webView = (WebView) findViewById(R.id.webview);
        // JavaScript and DOM storage are on so that page scripts and HTML5 storage work; zoom
        // gestures work while the on-screen zoom buttons stay hidden.
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 网页自适应排版
        settings.setJavaScriptEnabled(true);// 支持js
        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true); // 设置适应Html5 的一些方法
        settings.setDisplayZoomControls(false);// 不显示缩放按钮

        settings.setAllowFileAccess(true);

        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 腾讯bugly
                CrashReport.setJavascriptMonitor(webView, true);
                super.onProgressChanged(view, newProgress);
            }
        });


        // The first callback shares to WeChat and the second to QQ, both with the same card and
        // listener, and each then closes the popup.
        sharePopup = new SendPopup(this, () -> {
            new ShareAction(OPQuestionActivity.this).withMedia(buildShareWeb()).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
            sharePopup.dismiss();
        }, () -> {
            new ShareAction(OPQuestionActivity.this).withMedia(buildShareWeb()).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
            sharePopup.dismiss();
        });


    }

    @Override
    protected void loadData() {

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(tag, "onPageFinished -> url: " + url);
                webView.setVisibility(View.VISIBLE);
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, final String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(tag, "onPageStarted: " + url);

                // "/case/" is tested first, so a URL that contains both parts only sets canGoBack
                // and shows no popup.
                if (url.contains("/case/")){
                    canGoBack = true;

                }else if (url.contains("/file/baogao")){
                    shareUrl = url;
                    // params is the window's attributes object, and its alpha drops to 0.7 while
                    // the popup shows; the dismiss listener below sets the same object back to 1.
                    WindowManager.LayoutParams params = OPQuestionActivity.this.getWindow().getAttributes();
                    params.alpha = 0.7f;
                    OPQuestionActivity.this.getWindow().setAttributes(params);
                    sharePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);

                    //弹框消失时恢复背景亮度
                    sharePopup.setOnDismissListener(() -> {
                        params.alpha = 1f;
                        OPQuestionActivity.this.getWindow().setAttributes(params);
                    });
                    canGoBack = true;
                }else {
                    canGoBack = false;
                }


            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // When the WebView has more than one child, its first child is removed before the
                // error layout is shown.
                if (view.getChildCount() > 1) {
                    view.removeViewAt(0);
                }
                showErrorLayout(1);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load, so a page with a certificate problem is not
                // shown.
                handler.cancel();
            }

        });

    }

    @Override
    protected void onRetry() {
        // When offline, the error layout is shown and no page is loaded.
        if (!NetworkUtils.isConnected(getAppContext())) {

            showErrorLayout(1);
            hideLoading();
            return;
        }
        showLoading();
        webView.loadUrl(url);

    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_web_view;
    }

    public UMWeb buildShareWeb() {

        // Until a report page has started, shareUrl is empty and this returns null instead of a
        // card.
        if (TextUtils.isEmpty(shareUrl)) {
            return null;
        }
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_square);
        UMImage thumb = new UMImage(this, icon);
        UMWeb web = new UMWeb(shareUrl);
        try {
            // Decoding writes back into the shareUrl field, while the UMWeb created above already
            // holds the undecoded link.
            shareUrl = URLDecoder.decode(shareUrl, "utf-8");
            // The title is the text after "?name=". For "x?name=Report", indexOf gives 1, plus 6
            // is 7, which yields "Report".
            String title = shareUrl.substring(shareUrl.indexOf("?name=") + 6);
            web.setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        web.setThumb(thumb);

        web.setDescription(getString(R.string.share_des));
        return web;
    }

    //友盟分享回调
    private UMShareListener shareListener = new UMShareListener() {
        // onStart does nothing; each of the three outcome callbacks below closes the popup, and
        // onError also shows a toast.
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            sharePopup.dismiss();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast("分享失败");
            sharePopup.dismiss();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            sharePopup.dismiss();
        }

    };

}
