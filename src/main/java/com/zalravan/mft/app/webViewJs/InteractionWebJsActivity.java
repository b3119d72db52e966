/*
 * Hosts a web page that talks to JavaScript through a BridgeWebView; its url and title come from
 * intent extras. initData sets up the toolbar, wires the back arrow to goBackOrFinish and hands
 * the web view to a WebViewController, which reports page events back through the
 * PageEventListener methods here. Web errors show the error layout, onRetry reloads the
 * controller's current URL when the network is up, and onResume leaves the error state once the
 * network returns. File pickers opened by the page deliver their result through onActivityResult
 * to the callbacks the controller stores.
 */
package com.zalravan.mft.app.webViewJs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.widget.webview.SoftKeyboardResizer;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * Js交互界面
 */

public class InteractionWebJsActivity extends BaseActivity implements PageEventListener {
    @BindView(R.id.bridge_webview)
    BridgeWebView webview;

    /**
     * Created in initBridge; its exit flag drives back navigation, its current URL drives onRetry,
     * and it keeps the file chooser callbacks.
     */
    private WebViewController jsBridgeHelper;
    private String url;
    private String title;



    /**
     * 初始化WebView桥接
     */
    private void initBridge() {
        jsBridgeHelper=new WebViewController();
        // This activity is passed as the listener, so the controller's page callbacks arrive in
        // the methods below.
        jsBridgeHelper.initWebView(webview,this);
        jsBridgeHelper.setCurrentUrl(url);
        jsBridgeHelper.setPageTitle(title);
    }

    /**
     * 返回上一页，无法返回时结束界面
     */
    public void goBackOrFinish(){
        // Goes back in page history only while history exists and the controller's exit flag is
        // not set; otherwise the screen closes.
        if(webview.canGoBack()&!jsBridgeHelper.isExitFlag()){
            webview.goBack();
        }else {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interaction_web_js;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        SoftKeyboardResizer.assistActivity(this);

        Intent intent=getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        ToolbarHelper.setupBarNoRight(this,title,false,null);
        findViewById(R.id.iv_bar_back).setOnClickListener(v->goBackOrFinish());



        // initBridge runs after url and title are read because it passes both to the controller.
        initBridge();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onReceivedErrorCode(android.webkit.WebView webView, int i, String errorString, String s1) {
        showErrorLayout(1);
    }

    /*
     * 接收web异常
     */
    @Override
    public void onReceivedWebError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        showErrorLayout(1);
    }

    /*
     * 进度完成
     */
    @Override
    public void onProgressComplete() {
        hideLoading();
    }



    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 5173 feeds the single-Uri callback and 5174 the Uri-array callback. A cancelled pick or
        // a missing intent delivers null. Each callback is cleared after delivery, so it is
        // answered once.
        if (requestCode == 5173) {
            if (jsBridgeHelper.getFileCallback() == null) {
                return;
            }
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            jsBridgeHelper.getFileCallback().onReceiveValue(result);
            jsBridgeHelper.setFileCallback((ValueCallback<Uri>) null);
        } else if (requestCode == 5174) {
            if (jsBridgeHelper.getFileChooserCallback() == null) {
                return;
            }
            // parseResult builds the Uri array from the result code and intent, and gives null
            // when the pick was cancelled.
            jsBridgeHelper.getFileChooserCallback().onReceiveValue(WebChromeClient.FileChooserParams.parseResult(
                    resultCode,intent));
            jsBridgeHelper.setFileChooserCallback((ValueCallback<Uri[]>) null);
        }
    }

    @Override
    protected void onDestroy() {
        jsBridgeHelper.setExitFlag(false);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // errorShown comes from the base class. When the network is back while the error layout is
        // showing, the failed page is left through history or the screen closes, then the error
        // layout is hidden.
        if(NetworkUtils.isNetworkAvailable(getApplicationContext())&&errorShown){
            goBackOrFinish();
            hideErrorLayout();
        }
        webview.onResume();
    }

    @Override
    protected void onRetry() {
        // Offline shows the error layout again; online shows loading and reloads the controller's
        // current URL, and skips the load when that URL is empty.
        if(!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())){
            showErrorLayout(1);
        }else {
            showLoading();
            if(!TextUtils.isEmpty(jsBridgeHelper.getCurrentUrl())){
                webview.loadUrl(jsBridgeHelper.getCurrentUrl());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Same test as goBackOrFinish, but the key is consumed only when history is used;
            // otherwise the default back handling runs.
            if(webview.canGoBack()&&!jsBridgeHelper.isExitFlag()){
                webview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
