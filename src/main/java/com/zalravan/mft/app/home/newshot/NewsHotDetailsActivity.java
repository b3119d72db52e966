/*
 * Screen that shows one hot-news item by id in a WebView and opens tapped images full-size.
 * initData reads the title and id from the Intent and configures the WebView. onRetry fetches the
 * detail and sets the title, the share button and the HTML content. After each page load,
 * injectImageClickScript is called, and the page can reach openImage through the imagelistener
 * bridge, which shows the image overlay. Back presses move through the WebView history first. The
 * share helper receives activity results and is released in onDestroy.
 */
package com.zalravan.mft.app.home.newshot;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.share.ShareHelper;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.widget.PinchImageView;

/**
 * 描述:法治根据ID获取详情
 */
public class NewsHotDetailsActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView mTVTitle;

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.img_plan)
    PinchImageView imgPlan;
    @BindView(R.id.image_rl)
    RelativeLayout imageRl;

    /**
     * Read from the Intent extra "id". It is 0 when the extra is absent, and onRetry sends it to
     * the detail request unchanged.
     */
    private long newsId;
    private String newsTitle;

    //分享弹窗
    private ShareHelper shareHelper = new ShareHelper(this);

    @Override
    protected void loadData() {
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initData(Bundle savedInstanceState) {
        newsTitle = getIntent().getStringExtra("title");
        newsId = getIntent().getLongExtra("id",0);
        ToolbarHelper.setupRightBarWithOptions(this, newsTitle, 0,null,true, null);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);//开启访问本地文件
        // File URLs may still load, but their scripts cannot read other file URLs or content from
        // other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //该方法主要用于定义webView存储相关的操作。
        webSettings.setDomStorageEnabled(true);
        //注入js方法监听
        /**
         * 参数1：定义暴露给javaScript的java对象
         * 参数2：在js执行window.里的对象名称
         *
         * 作用：js调用定义暴露给java对象的方法
         * */
        mWebView.addJavascriptInterface(this, "imagelistener");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
                // Reveals the WebView and then calls injectImageClickScript, so the click hooks
                // are attached after every finished page load.
                mWebView.setVisibility(View.VISIBLE);
                injectImageClickScript(mWebView);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 不接受无效证书
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true in every case keeps navigation inside this WebView. http and
                // https links load here, and any other scheme is dropped without loading.
                if (isWebUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    /**
     * Returns true only for the http or https schemes in any letter case. A null URL, a relative
     * URL or any other scheme gives false.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * 分享活动返回。
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareHelper != null) {
            shareHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareHelper != null) {
            shareHelper.releaseSdk();
        }
    }

    /**
     * 注册手机返回键，触发返回事件
     * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击返回按钮,并且已有网页浏览历史
        if(keyCode == KeyEvent.KEYCODE_BACK&&mWebView.canGoBack()){
            // Consumes the back key while the WebView still has history, so the activity handles
            // Back only when no earlier page remains.
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 监听webView点击图片事件
     * */
    @JavascriptInterface
    public void openImage(String picURL) {
        // Bridge calls arrive on a WebView background thread, so the view changes are posted to
        // the UI thread.
        runOnUiThread(() -> {
            imageRl.setVisibility(View.VISIBLE);
            /** 到底是不是gif呢？这是个问题 */
            if (picURL.contains(".gif")) {
                ImageLoader.loadGif(this,picURL,imgPlan);
            } else {
                ImageLoader.loadImage(this,picURL,imgPlan);
            }
        });
        // Tapping the enlarged image hides the overlay again.
        imgPlan.setOnClickListener(v -> imageRl.setVisibility(View.GONE));
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onRetry() {
        showLoading();
        ApiRequests.getNewsDetail(newsId)
                .subscribe(hotInfo -> {
                    hideLoading();
                    // Success requires a non-null response, code 200 and a positive data id.
                    // Anything else shows error layout 4.
                    if(hotInfo != null && hotInfo.getCode() == 200 && hotInfo.getData().getId() > 0){
                        // The share button is installed only after a valid detail arrives. It
                        // replaces the toolbar set in initData and uses this response's title and
                        // share path.
                        ToolbarHelper.setupRightBar(this, newsTitle, R.mipmap.share, v -> {
                            if (shareHelper != null) {
                                shareHelper.showShareMenu(null, ShareHelper.TYPE_DEFAULT,
                                        hotInfo.getData().getNewsTitle(), hotInfo.getData().getSharePath());
                            }
                        });
                        mTVTitle.setText(hotInfo.getData().getNewsTitle());
                        // With a null base URL, relative links inside the content resolve against
                        // about:blank.
                        mWebView.loadDataWithBaseURL(null, hotInfo.getData().getNewsContent(), "text/html", "utf-8", null);
                    } else {
                        showErrorLayout(4);
                    }
                }, throwable -> {
                    hideLoading();
                    showError(throwable);
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_hot_details;
    }
}
