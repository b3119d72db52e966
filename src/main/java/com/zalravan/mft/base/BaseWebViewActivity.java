/*
 * Activity that shows a page in a WebView, with an optional share button and note entry. Callers
 * start it through start or startWithQuote, which pack title, url, share options, quote id and
 * node into Intent extras. onPreCreate reads these back into fields used by initData, setupCommit,
 * onRetry and the WebView client. initData builds the toolbar and WebView settings, and loadData
 * installs a client that keeps navigation inside the view. Back presses walk the WebView history
 * before closing.
 */
package com.zalravan.mft.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.component.AppComponent;
import com.zalravan.mft.model.CommitNode;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.ToastUtils;
import com.zalravan.mft.anim.ActivityAnimator;
import com.zalravan.mft.popup.InputNotePopup;
import com.zalravan.mft.share.ShareHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.tencent.bugly.crashreport.CrashReport;

public class BaseWebViewActivity extends BaseActivity {

    @BindView(R.id.web_base)
    WebView mWebview;

    /**
     * Read from the node extra; null when the activity was started through start.
     */
    private CommitNode node;
    /**
     * -1 when no quote id was passed; together with node it decides whether setupCommit creates
     * the note popup.
     */
    private int quoteId;
    AppComponent appComponent;
    private boolean share;
    private String title;
    private String url;
    private String shareUrl;
    /**
     * Non-null only after setupCommit found both a quote id and a node; every use checks it for
     * null.
     */
    private InputNotePopup commitManager;
    /**
     * Receives activity results for sharing and is released in onDestroy.
     */
    private ShareHelper shareManager = new ShareHelper(this);
    private boolean addImageClickListener;

    /**
     * Example: start passes quoteId -1, so no popup is created and the toolbar note button does
     * nothing for a signed-in user.
     */
    private void setupCommit() {

        if (quoteId != -1 && node != null) {
            commitManager = new InputNotePopup(this);
            commitManager.setListener(new InputNotePopup.InputNoteListener() {
                @Override
                public void onNoteSubmit(CommitNode commitNode) {
                    User user = PrefsStore.getUser();

                    // Needs both a stored user object and hasUser; otherwise the login screen
                    // opens instead.
                    if (user != null && PrefsStore.hasUser()) {
                        commitNode.setUserAccount(user.getUserAccount());
                        commitNode.setSid(user.getSid());
                        node.setQuoteName(title);
                        node.setQuoteId(quoteId);
                        commitManager.setNode(node);
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }

                }
            });
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_web_view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareManager != null) {
            shareManager.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commitManager != null) {
            commitManager.reset();
        }
        if (shareManager != null) {
            shareManager.releaseSdk();
        }
        // Destroying the WebView frees its resources once the activity is gone.
        if (mWebview != null) {
            mWebview.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first and closes the activity only when there is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void loadData() {
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Loading is hidden and the WebView is made visible only after a page finishes;
                // the image-click script is injected only when the flag is set.
                hideLoading();
                mWebview.setVisibility(View.VISIBLE);
                if (addImageClickListener) {
                    injectImageClickScript(mWebview);
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书错误时不加载页面
            }

            // Loading every link in this same WebView and returning true keeps navigation inside
            // the activity.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        Intent i = getIntent();
        // Defaults to true when the caller did not pass the flag.
        addImageClickListener = i.getBooleanExtra("isAddImageClickListener", true);
        title = i.getStringExtra("title");
        url = i.getStringExtra("url");
        shareUrl = i.getStringExtra("shareUrl");
        share = i.getBooleanExtra("share", false);
        appComponent = AppComponent.getInstance(this);
        appComponent.state = 0;
        // Default -1 matches startWithQuote, which omits the extra for -1, so an absent quote
        // reads back as -1.
        quoteId = i.getIntExtra("quoteId", -1);
        node = i.getParcelableExtra("node");

    }

    @Override
    protected void onRetry() {
        // Offline shows the network error instead of loading; otherwise it shows loading and
        // reloads url, which onPageFinished later hides.
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            showNetError();
        } else {
            showLoading();
            mWebview.loadUrl(url);
        }
    }

    public static void start(Activity activity, String title, String url, boolean share,
                             String shareUrl, boolean addImageClickListener) {
        // Passes quoteId -1 and a null node, so the note popup is never set up.
        startWithQuote(activity, title, url, share, shareUrl, addImageClickListener, -1, null);
    }

    /**
     * Extra keys here must match those read in onPreCreate; the slide animation runs after the new
     * activity is requested.
     */
    public static void startWithQuote(Activity activity, String title, String url, boolean share,
                                      String shareUrl, boolean addImageClickListener, int quoteId, CommitNode node) {
        Intent intent = new Intent(activity, BaseWebViewActivity.class);
        intent.putExtra("isAddImageClickListener", addImageClickListener);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("share", share);
        intent.putExtra("shareUrl", shareUrl);
        if (quoteId != -1) {
            intent.putExtra("quoteId", quoteId);
        }
        if (node != null) {
            intent.putExtra("node", node);
        }
        activity.startActivity(intent);
        ActivityAnimator.slideInFromLeft(activity);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With share on, the toolbar gets a share icon and a second handler for notes, and
        // setupCommit follows; the handler reads commitManager at tap time, so the later setup
        // still applies.
        if (share) {
            ToolbarHelper.setupRightBarWithOptions(this, title, R.mipmap.ic_share_white, v -> {
                if (shareManager != null) {
                    shareManager.showShareMenu(null, ShareHelper.TYPE_DEFAULT, title, shareUrl);
                }
            }, true, v -> {
                ToastUtils.show("Test");
                if (PrefsStore.hasUser()) {
                    if (commitManager != null) {
                        commitManager.showDialog(true, title);
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
            });
            setupCommit();
        } else {
            ToolbarHelper.setupBarNoRight(this, title, false, null);
        }
        // The toolbar back icon follows the same history-first rule as the back key.
        findViewById(R.id.iv_bar_back).setOnClickListener((v) -> {
            goBackOrFinish();
        });
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容自适应;
        webSettings.setDisplayZoomControls(false);// 隐藏webview缩放按钮
        webSettings.setJavaScriptEnabled(true); //支持JavaScript
        webSettings.setAllowFileAccess(true); // 允许访问文件

        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // Page JavaScript can reach this activity as imagelistener, limited to methods annotated
        // with @JavascriptInterface such as openImage.
        mWebview.addJavascriptInterface(this, "imagelistener");
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Enables Bugly JavaScript monitoring on each progress update.
                CrashReport.setJavascriptMonitor(webView, true);
                super.onProgressChanged(webView, i);
            }
        });

    }

    /**
     * 图片点击的回调接口
     */

    @JavascriptInterface
    public void openImage(String img) {
    }

    /**
     * backListener is notified after both goBack and finish.
     */
    public void goBackOrFinish() {
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            finish();
        }
        if (AppComponent.getInstance(this).backListener != null) {
            AppComponent.getInstance(this).backListener.onBack();
        }
    }

}
