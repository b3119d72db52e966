/*
 * Shows one advert, picked by the adId intent extra, in an X5 WebView. onRetry checks the network
 * and fetches the advert details with the stored user's account. It then sets a toolbar title with
 * a share button and loads either wrapped rich-text HTML or a link, depending on the advert type.
 * Long-pressing an image in the page opens it in a zoomable overlay; the back key or a tap on the
 * image closes that overlay before back walks the web history. ShareHelper is tied to this
 * activity: it gets activity results and is released in onDestroy along with the WebView.
 */
package com.zalravan.mft.app.tbs;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.model.AdDetailsMode;
import com.zalravan.mft.share.ShareHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.widget.PinchImageView;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class AdWebViewActivity extends BaseActivity {

    @BindView(R.id.tbs_web)
    WebView mWebView;
    @BindView(R.id.img_plan)
    PinchImageView imgPlan;
    @BindView(R.id.image_rl)
    RelativeLayout imageRl;
    /**
     * Advert id read in onPreCreate; it is 0 when the intent lacks the adId extra.
     */
    private long advertId;
    private final String logTag = AdWebViewActivity.class.getSimpleName();
    /**
     * Created with the activity as a field initializer; it drives the share menu, gets activity
     * results, and is released in onDestroy.
     */
    private ShareHelper shareHelper = new ShareHelper(this);

    private void configureWebSettings() {
        // Scroll bars are turned off through the X5 extension only when the WebView returns one;
        // the settings below apply either way.
        IX5WebViewExtension extension = mWebView.getX5WebViewExtension();
        if (extension != null) {
            boolean lcanScroll = extension.isHorizontalScrollBarEnabled();
            Log.d(logTag, "isHorizontalScrollBarEnabled: " + lcanScroll);
            if (lcanScroll) {
                extension.setHorizontalScrollBarEnabled(false);
            }
            lcanScroll = extension.isVerticalScrollBarEnabled();
            Log.d(logTag, "isVerticalScrollBarEnabled: " + lcanScroll);
            if (lcanScroll) {
                extension.setVerticalScrollBarEnabled(false);
            }
        }
        WebSettings settings = mWebView.getSettings();
        settings.setAllowFileAccess(true);
        // Pages are laid out at a wide viewport in overview mode with zoom off, and JavaScript,
        // DOM storage and the app cache are enabled; the cache, database and geolocation paths are
        // private app directories made by getDir.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setBlockNetworkImage(false);

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(false);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAppCachePath(getDir("appcache", MODE_PRIVATE).getPath());
        settings.setDatabasePath(getDir("databases", MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // createInstance has to run before getInstance can return the manager used for sync.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Wraps advert HTML in a page with a device-width, non-scalable viewport and a style that
     * shrinks images to the page width. The first %s gets the literal "%", so the style reads
     * max-width: 100%. The content fills the second %s, and because format arguments go in as-is,
     * a % inside the content needs no escaping.
     */
    private String buildHtmlPage(String content) {
        return String.format(
                "<html><head>" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                        "<style>img{max-width: 100%s; width:auto; height:auto;}</style></head><body>%s</body></html>", "%", content);
    }



    @Override
    protected void initData(Bundle savedInstanceState) {
        // A long press on an image, plain or inside a link, shows the overlay and loads the URL
        // from getExtra, as a GIF when that URL contains .gif anywhere. Returning false keeps the
        // WebView's own long-press handling.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                WebView.HitTestResult result = mWebView.getHitTestResult();
                if (null == result)
                    return false;
                int type = result.getType();
                if (type == WebView.HitTestResult.IMAGE_TYPE ||
                        type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    imageRl.setVisibility(View.VISIBLE);
                    if (result.getExtra().contains(".gif")) {
                        ImageLoader.loadGif(AdWebViewActivity.this, result.getExtra(), imgPlan);
                    } else {
                        ImageLoader.loadImage(AdWebViewActivity.this, result.getExtra(), imgPlan);
                    }
                }
                return false;
            }
        });
        // The loading indicator shown by onRetry is hidden here once a page finishes loading.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                hideLoading();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            // Returning true from these dialog handlers tells the WebView the client has handled
            // them, so no alert, confirm, prompt or before-unload dialog appears.
            @Override
            public boolean onJsAlert(WebView arg0, String arg1, String arg2, JsResult arg3) {
                return true;
            }

            @Override
            public boolean onJsBeforeUnload(WebView arg0, String arg1, String arg2, JsResult arg3) {
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                return true;
            }


            @Override
            public boolean onJsPrompt(WebView arg0, String arg1, String arg2, String arg3, JsPromptResult arg4) {
                return true;
            }
        });
        configureWebSettings();

    }
   @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also handed to shareHelper.
        if (shareHelper != null) shareHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // ShareHelper is released and the WebView destroyed after the superclass teardown.
        super.onDestroy();
        if (shareHelper != null) {
            shareHelper.releaseSdk();
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the image overlay, then steps back in the web history, and only with
        // neither left does it fall to the default handling that leaves the screen; returning true
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(imageRl.getVisibility()==View.VISIBLE){
                imageRl.setVisibility(View.GONE);
            }else if (mWebView.canGoBack()) {
                mWebView.goBack();
            }else{
                return super.onKeyDown(keyCode, event);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void loadData() {
        // A tap on the zoomed image closes the overlay, like the back key does.
        imgPlan.setOnClickListener(v -> imageRl.setVisibility(View.GONE));
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();

        Intent intent = getIntent();
        if (intent != null) {
            advertId = intent.getLongExtra("adId", 0);
        }
    }

    @Override
    protected void onRetry() {
        // Without a network, no request is made, and error layout type 1 is shown under an empty
        // toolbar title.
        if (!NetworkUtils.isNetworkAvailable(getAppContext())) {
            showToast(getString(R.string.net_work_err_toast));
            ToolbarHelper.setupSimpleBar(AdWebViewActivity.this, "");
            showErrorLayout(1);
            return;
        }

        showLoading();
        // When no user is stored, an empty account string is sent.
        User user = PrefsStore.getUser();
        ApiRequests.getAdDetails(user != null ? user.getUserAccount() : "", this.advertId)
                .subscribe((ApiResult<AdDetailsMode> result) -> {
                    // Any code other than 200 is shown as an unknown error.
                    if (result.getCode() == 200) {
                        // A 200 reply that has no content shows the removed-advert error layout.
                        if (!result.getExistContent()) {
                            hideLoading();
                            ToolbarHelper.setupSimpleBar(AdWebViewActivity.this, "");
                            showErrorLayout(removedErrorType);
                        } else {
                            AdDetailsMode data = result.getData();
                            if (data != null) {
                                // The toolbar shows the advert name, and its share button opens
                                // the menu with that name and the share path.
                                ToolbarHelper.setupRightBar(AdWebViewActivity.this, data.getAdvertName(), R.mipmap.ic_share_white, view-> {
                                    if (shareHelper != null) {
                                        shareHelper.showShareMenu(null, ShareHelper.TYPE_DEFAULT, data.getAdvertName(), data.getSharePath());
                                    }
                                });
                                // Type 0 is HTML content wrapped by buildHtmlPage and loaded with
                                // a null base URL, and type 2 is a link loaded as is; other types
                                // load nothing. For loaded pages, the indicator is hidden later in
                                // onPageFinished.
                                switch (data.getAdvertType()) {
                                    case 0: {
                                        // 富文本类型
                                        mWebView.loadDataWithBaseURL(null, buildHtmlPage(data.getContent()), "text/html", "utf-8", null);
                                        break;
                                    }

                                    case 2: {
                                        // url
                                        mWebView.loadUrl(data.getLinkAddress());
                                        break;
                                    }
                                }


                            } else {
                                ToolbarHelper.setupSimpleBar(AdWebViewActivity.this, "");
                                showErrorLayout(unknownErrorType);
                                hideLoading();
                            }
                        }
                    } else {
                        ToolbarHelper.setupSimpleBar(AdWebViewActivity.this, "");
                        showErrorLayout(unknownErrorType);
                        hideLoading();
                    }
                }

                        , throwable -> {
                            // On a request failure, the stack trace is printed and a network or
                            // unknown error layout is chosen from the throwable.
                            throwable.printStackTrace();
                            ToolbarHelper.setupSimpleBar(AdWebViewActivity.this, "");
                            showNetOrUnknownError(throwable);
                            hideLoading();
                        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad_web_view;
    }
}
