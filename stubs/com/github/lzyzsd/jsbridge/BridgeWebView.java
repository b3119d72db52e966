// Stands in for BridgeWebView of JsBridge (com.github.lzyzsd.jsbridge), written from the app's
// calls: a WebView whose pages call Java handlers registered by name. Each loaded page gets a
// window.WebViewJavascriptBridge object; its callHandler(name, data, callback) reaches the
// handler registered under that name, and the handler's answer comes back to the callback.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    static final String BRIDGE_SCRIPT = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
            + "var callbacks={},seq=0;window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,callback){var id='cb_'+(++seq);if(callback)callbacks[id]=callback;"
            + "window._JsBridgeNative.call(name,typeof data==='string'?data:JSON.stringify(data||''),id);},"
            + "_answer:function(id,data){var cb=callbacks[id];delete callbacks[id];if(cb)cb(data);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), "_JsBridgeNative");
        setWebViewClient(generateBridgeWebViewClient());
    }

    protected BridgeWebViewClient generateBridgeWebViewClient() {
        return new BridgeWebViewClient(this);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Runs the named handler on the main thread and sends its answer to the script callback. */
    void callHandler(String handlerName, String data, String callbackId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            BridgeHandler handler = handlers.get(handlerName);
            // A name with no registered handler gets no answer here, so the script callback never
            // runs; JsBridge passes such calls to its default handler.
            if (handler != null) {
                handler.handler(data, answer -> loadUrl("javascript:window.WebViewJavascriptBridge._answer("
                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer == null ? "" : answer) + ");"));
            }
        });
    }

    private class NativeSide {
        @JavascriptInterface
        public void call(String handlerName, String data, String callbackId) {
            callHandler(handlerName, data, callbackId);
        }
    }
}
