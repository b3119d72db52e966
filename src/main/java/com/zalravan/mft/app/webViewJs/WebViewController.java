/*
 * Wires a BridgeWebView to the screen that hosts it: initWebView enables JavaScript, DOM storage
 * and file access, then installs a client and a chrome client that forward page events to the
 * context, cast to PageEventListener. A page's file input stores its callback here and starts a
 * picker for a result. The screen later reads that callback through the getters, answers it and
 * clears it with the setters. currentUrl tracks the last finished page, and exitFlag is kept for
 * the screen's back handling.
 */
package com.zalravan.mft.app.webViewJs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * Sets up a bridged web page for a screen that is its PageEventListener: page finished, load
 * errors and full progress go to the screen, and a page's file input opens the system picker,
 * whose answer comes back through the screen's onActivityResult (5173 for the single-Uri callback,
 * 5174 for the Uri[] chooser callback).
 */
public class WebViewController {

    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> fileChooserCallback;
    private String currentUrl;
    private String pageTitle;
    /** When set, back leaves the screen even if the page has history. */
    private boolean exitFlag;

    public void initWebView(BridgeWebView webView, Context context) {
        // The context has to be an Activity that implements PageEventListener; otherwise this
        // cast, or the Activity casts in the chooser methods, throws ClassCastException.
        PageEventListener listener = (PageEventListener) context;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Each override calls super first, so the bridge client still does its own handling before
        // the screen is told.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // currentUrl is set before the listener runs, so a listener that calls
                // getCurrentUrl already gets the page that just finished.
                currentUrl = url;
                listener.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This older overload forwards every failure it receives, with no main-frame
                // filter.
                super.onReceivedError(view, errorCode, description, failingUrl);
                listener.onReceivedErrorCode(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failed page counts; a missing image or script inside it does not.
                if (request.isForMainFrame()) {
                    listener.onReceivedWebError(view, request, error);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Intermediate progress values are dropped; the screen hears only when a load
                // reaches 100.
                if (newProgress == 100) {
                    listener.onProgressComplete();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                // The callback is kept until the screen answers it for request 5174; returning
                // true tells the WebView that the app will call it.
                fileChooserCallback = filePathCallback;
                ((Activity) context).startActivityForResult(params.createIntent(), 5174);
                return true;
            }

            // Called instead of onShowFileChooser by WebViews before Android 5.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // This single-Uri callback is answered for request 5173, separately from
                // fileChooserCallback.
                fileCallback = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
                ((Activity) context).startActivityForResult(Intent.createChooser(intent, null), 5173);
            }
        });
    }

    public ValueCallback<Uri> getFileCallback() {
        return fileCallback;
    }

    public void setFileCallback(ValueCallback<Uri> fileCallback) {
        this.fileCallback = fileCallback;
    }

    public ValueCallback<Uri[]> getFileChooserCallback() {
        return fileChooserCallback;
    }

    public void setFileChooserCallback(ValueCallback<Uri[]> fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public boolean isExitFlag() {
        return exitFlag;
    }

    public void setExitFlag(boolean exitFlag) {
        this.exitFlag = exitFlag;
    }
}
