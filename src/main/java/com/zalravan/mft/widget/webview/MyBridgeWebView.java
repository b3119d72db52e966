/*
 * Bridge WebView for layout inflation whose only change is that the client factory returns
 * ActivityAwareWebViewClient, so page loads drive the top activity's loading and error views.
 */
package com.zalravan.mft.widget.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

public class MyBridgeWebView extends BridgeWebView{

    public MyBridgeWebView(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    @Override
    protected BridgeWebViewClient generateBridgeWebViewClient() {
        return  new ActivityAwareWebViewClient(this);
    }
}
