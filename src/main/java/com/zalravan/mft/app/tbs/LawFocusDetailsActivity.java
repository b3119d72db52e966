/*
 * Shows one law-focus news article in an X5 web view. onPreCreate reads the article id and title
 * from the intent; initData sets up the toolbar, web view clients and settings once. onRetry
 * fetches the article by id, fills the title and source/date views, wraps the HTML body with
 * buildHtml, loads it, and adds a share button to the toolbar. Long-pressing an image opens it
 * full screen in an overlay, which a tap or the back key closes. On destroy it posts an event on
 * the shared bus and releases the share helper and the web view.
 */
package com.zalravan.mft.app.tbs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.model.NewsHotInfo;
import com.zalravan.mft.share.ShareHelper;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.widget.PinchImageView;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class LawFocusDetailsActivity extends BaseActivity {
    /**
     * Used only as the log tag for the scrollbar messages in initWebSettings.
     */
    private final String TAG = LawFocusDetailsActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView mTVTitle;
    @BindView(R.id.tv_source_date)
    TextView tv_source_date;
    @BindView(R.id.tbs_web)
    WebView mWebView;
    @BindView(R.id.img_plan)
    PinchImageView imgPlan;
    @BindView(R.id.image_rl)
    RelativeLayout imageRl;
    /**
     * Built along with the activity and passed the activity itself; the same instance shows the
     * share menu, receives activity results and is released in onDestroy.
     */
    private ShareHelper shareHelper = new ShareHelper(this);

    private String newsTitle;
    /**
     * Filled from the "id" extra and falls back to 0 when the extra is absent; it is the only key
     * onRetry sends when fetching the article.
     */
    private long newsId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_law_focus_details;
    }

    private void initWebSettings() {
        // getX5WebViewExtension can return null, so the scrollbar changes are made only when an
        // extension object exists.
        IX5WebViewExtension ix5 = mWebView.getX5WebViewExtension();
        if (ix5 != null) {
            boolean isHorizontalScrollable = ix5.isHorizontalScrollBarEnabled();
            Log.d(TAG, "isHorizontalScrollBarEnabled: " + isHorizontalScrollable);
            if (isHorizontalScrollable) {
                //隐藏水平滚动条
                ix5.setHorizontalScrollBarEnabled(false);
            }
            boolean isVerticalScrollable = ix5.isVerticalScrollBarEnabled();
            Log.d(TAG, "isVerticalScrollBarEnabled: " + isVerticalScrollable);
            if (isVerticalScrollable) {
                //隐藏竖直滚动条
                ix5.setVerticalScrollBarEnabled(false);
            }
        }

        // Zoom stays off here to match user-scalable=no in the viewport tag that buildHtml writes.
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        // A wide viewport makes the web view honour the width=device-width meta tag in the wrapped
        // HTML.
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(false);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir with mode 0 creates each private directory if it does not exist and returns it,
        // so the cache, database and geolocation paths point into app storage.
        webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(this.getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0)
                .getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // createInstance runs first so that getInstance has an instance to return before sync is
        // called.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 用viewport和图片最大宽度样式包裹正文，使内容适应屏幕宽度
     */
    private String buildHtml(String body) {
        // For a body of "<p>Hi</p>" the result is this head, then "<p>Hi</p>", then
        // "</body></html>"; the style caps every image at the screen width while keeping its
        // aspect ratio.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; " +
                "height:auto;}</style></head><body>";
        String end = "</body></html>";
        return head + body + end;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupSimpleBar(LawFocusDetailsActivity.this, getString(R.string.law_focus));

        // The hit test tells what was pressed. Only image and image-link hits open the overlay,
        // with getExtra supplying the image URL. Returning false in every case leaves the web
        // view's own long-press handling in place.
        mWebView.setOnLongClickListener(view -> {
            WebView.HitTestResult result = mWebView.getHitTestResult();
            if (null == result) {
                return false;
            }
            int type = result.getType();
            if (type == WebView.HitTestResult.IMAGE_TYPE ||
                    type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                imageRl.setVisibility(View.VISIBLE);
                // The check looks for ".gif" anywhere in the URL, so "a.gif?x=1" also goes to the
                // GIF loader.
                if (result.getExtra().contains(".gif")) {
                    ImageLoader.loadGif(LawFocusDetailsActivity.this, result.getExtra(), imgPlan);
                } else {
                    ImageLoader.loadImage(LawFocusDetailsActivity.this, result.getExtra(), imgPlan);
                }
            }
            return false;
        });

        // hideLoading runs here as well, once the loaded HTML has finished rendering, and not only
        // when the response arrives.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                hideLoading();
            }

        });

        // Each JS dialog handler returns true, which tells the web view the dialog is handled, so
        // no native alert, confirm, prompt or unload dialog appears.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return true;
            }

            @Override
            public boolean onJsBeforeUnload(WebView webView, String s, String s1, JsResult jsResult) {
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
                return true;
            }
        };
        mWebView.setWebChromeClient(wvcc);

        // Settings are applied after both clients are attached and before onRetry loads any
        // content.
        initWebSettings();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share helper so that share flows started from the menu
        // receive their outcome.
        if (shareHelper != null) {
            shareHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An empty NewsHotInfo is posted each time this screen is destroyed, so any subscriber on
        // the bus learns the screen has closed.
        RxBus.getInstance().post(new NewsHotInfo());

        if (shareHelper != null) {
            shareHelper.releaseSdk();
        }
        if (null != mWebView) {
            mWebView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open image overlay, then steps back in web history, and only then
        // falls through to the default handling that leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (imageRl.getVisibility() == View.VISIBLE) {
                imageRl.setVisibility(View.GONE);
                return true;
            }
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void loadData() {
        // A tap on the enlarged image hides the overlay again.
        imgPlan.setOnClickListener(v -> imageRl.setVisibility(View.GONE));
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        if (getIntent() != null) {
            newsTitle = getIntent().getStringExtra("title");
            // A missing extra leaves newsId at 0.
            newsId = getIntent().getLongExtra("id",0);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onRetry() {
        // The loading view stays up until the response or error arrives; both paths hide it first.
        showLoading();
        ApiRequests
                .getNewsDetail(newsId)
                .subscribe(apiResult -> {
                    hideLoading();
                    // The article is accepted only when the result exists, the code is 200 and the
                    // article id is above 0; for example, code 200 with id 0 shows the error
                    // layout.
                    if(apiResult!=null && apiResult.getCode()==200 && apiResult.getData().getId()>0){
                        // The share button is added only after a successful load, so sharing
                        // always uses the fetched title and share path.
                        ToolbarHelper.setupRightBar(LawFocusDetailsActivity.this, getString(R.string.law_focus), R.mipmap.share, view -> {
                            //分享
                            if (shareHelper != null) {
                                shareHelper.showShareMenu(null, ShareHelper.TYPE_DEFAULT, apiResult.getData().getNewsTitle(),apiResult.getData().getSharePath());
                            }
                        });

                        mTVTitle.setText(apiResult.getData().getNewsTitle());
                        // With no source only the push time is shown; otherwise the "来源:" label,
                        // the source and the push time are joined with spaces.
                        if(TextUtils.isEmpty(apiResult.getData().getSource()))
                            tv_source_date.setText(apiResult.getData().getPushTime());
                        else
                            tv_source_date.setText("来源:   " + apiResult.getData().getSource() + "     " + apiResult.getData().getPushTime());

                        // The content is loaded as an HTML string with a null base URL, using the
                        // viewport and image styles from buildHtml.
                        mWebView.loadDataWithBaseURL(null, buildHtml(apiResult.getData().getNewsContent()), "text/html", "utf-8", null);
                    }else {
                        showErrorLayout(4);
                    }
                }, throwable -> {
                    hideLoading();
                    // Network or parse failures go to the base class error handling after the
                    // loading view is hidden.
                    handleError(throwable);
                });
    }
}
