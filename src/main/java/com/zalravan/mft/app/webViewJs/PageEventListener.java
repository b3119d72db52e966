package com.zalravan.mft.app.webViewJs;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * What a bridged web page reports to its screen, through WebViewController.
 */
public interface PageEventListener {

    /**
     * Called after the bridge's own page-finished handling. The controller has already recorded
     * the url.
     */
    void onPageFinished(WebView view, String url);

    /** A load failed (errorCode, description, failingUrl). */
    void onReceivedErrorCode(WebView webView, int errorCode, String description, String failingUrl);

    /**
     * Only failures of the main frame arrive here, not those of images or scripts inside the page.
     */
    void onReceivedWebError(WebView webView, WebResourceRequest request, WebResourceError error);

    /** The page has loaded to 100%. */
    void onProgressComplete();
}
