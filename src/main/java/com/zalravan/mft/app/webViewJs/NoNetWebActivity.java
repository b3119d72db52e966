/*
 * Shows a bridge web page for the no-network state, with title and url taken from intent extras.
 * Unlike InteractionWebJsActivity, the controller is not given the url, and in the code here the
 * url is loaded only by onRetry. onNewIntent re-reads the extras when the activity is reused, and
 * back handling follows the controller's exit flag.
 */
package com.zalravan.mft.app.webViewJs;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * 无网状态下的界面
 */
public class NoNetWebActivity extends BaseActivity implements PageEventListener{
    @BindView(R.id.no_net_web_activity_webview)
    BridgeWebView webview;

    /**
     * Created in initBridge; only its exit flag is read here, to decide between going back and
     * finishing.
     */
    private WebViewController jsBridgeHelper;
    private String url;
    private String title;



    /**
     * 初始化WebView桥接
     */
    private void initBridge() {
        jsBridgeHelper=new WebViewController();
        jsBridgeHelper.initWebView(webview,this);
    }

    /**
     * 处理intent
     */
    private void parseIntent(Intent intent){
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
    }

    /**
     * 返回上一页，无法返回时结束界面
     */
    public void goBackOrFinish(){
        // Goes back only while page history exists and the exit flag is clear; otherwise the
        // screen closes.
        if(webview.canGoBack()&!jsBridgeHelper.isExitFlag()){
            webview.goBack();
        }else {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_net_web;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        parseIntent(getIntent());
        ToolbarHelper.setupBarNoRight(this,title,false,null);
        findViewById(R.id.iv_bar_back).setOnClickListener(v->goBackOrFinish());

        // The toolbar and intent fields are set before the bridge is built.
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if(webview.canGoBack()&&!jsBridgeHelper.isExitFlag()){
                webview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the fields are updated; the new url takes effect on the next onRetry.
        parseIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        webview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webview.onResume();
    }

    @Override
    protected void onRetry() {
        // Offline keeps the error layout. Online clears history before loading url, so back cannot
        // return to pages from earlier loads.
        if(!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())){
            showErrorLayout(1);
        }else {
            showLoading();
            webview.clearHistory();
            webview.loadUrl(url);
        }
    }
}
