/*
 * WebView client for the JS bridge that drives the loading indicator and error state of the
 * activity that MyApplication reports as on top. When a page starts it shows loading and clears
 * loadFailed. When a page finishes it hides loading and shows the WebView again, unless an error
 * was recorded for that load. The top activity is cast to GameActivity when its local class name
 * contains "GameActivity" and to BaseActivity otherwise, so any other top activity must extend
 * BaseActivity.
 */
package com.zalravan.mft.widget.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.zalravan.mft.app.home.game.GameActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.MyApplication;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

public class ActivityAwareWebViewClient extends BridgeWebViewClient {
    private boolean loadFailed;

   public ActivityAwareWebViewClient(BridgeWebView bridgeWebView){
       super(bridgeWebView);
   }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);//页面加载完成调用
        Activity topActivity = MyApplication.getInstance().getTopActivity();
        if (topActivity != null) {
            if(topActivity.getLocalClassName().contains("GameActivity")){
                ((GameActivity)topActivity).hideLoading();
            }else{
                ((BaseActivity)topActivity).hideLoading();
            }
        }
        // A finished load makes the WebView visible again, unless onReceivedError hid it
        // for this load.
        if (!loadFailed) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {//页面开始加载时调用
        Activity topActivity = MyApplication.getInstance().getTopActivity();
        if (topActivity != null) {
            if(topActivity.getLocalClassName().contains("GameActivity")){
                ((GameActivity)topActivity).showLoading();
            }else{
                ((BaseActivity)topActivity).showLoading();
            }
        }
        // Cleared after loading is shown and before super, so only an error reported for this new
        // load can set it again.
        loadFailed = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Delegates unchanged to the bridge client's handling.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Activity topActivity = MyApplication.getInstance().getTopActivity();
        if (topActivity != null) {
            // Errors inside GameActivity are ignored: its views stay and loadFailed stays false,
            // so onPageFinished still shows the WebView.
            if(!topActivity.getLocalClassName().contains("GameActivity")){
                ((BaseActivity)topActivity).hideViews();
                view.setVisibility(View.GONE);
                loadFailed = true;
            }
        }
    }
}
