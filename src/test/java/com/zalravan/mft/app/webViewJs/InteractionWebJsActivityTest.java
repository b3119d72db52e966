/*
 * Launches InteractionWebJsActivity with a title and a url and checks that both reach the screen:
 * the title bar text, and the last url the BridgeWebView was asked to load. No page is fetched,
 * because Robolectric's web view only records the url it is given.
 */
package com.zalravan.mft.app.webViewJs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.zalravan.mft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InteractionWebJsActivityTest {

    /** A calculator as its list opens it: the bridged page loads under its name. */
    @Test
    public void loadsTheToolPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InteractionWebJsActivity.class);
        intent.putExtra("title", "工伤赔偿计算器");
        intent.putExtra("url", "http://portal.example/calc.html");
        InteractionWebJsActivity activity = Robolectric.buildActivity(InteractionWebJsActivity.class, intent).setup().get();

        assertEquals("工伤赔偿计算器", ((TextView) activity.findViewById(R.id.tv_bar_title)).getText().toString());
        // getLastLoadedUrl reports what loadUrl received, so this shows the url extra is passed
        // through unchanged.
        assertEquals("http://portal.example/calc.html",
                shadowOf((BridgeWebView) activity.findViewById(R.id.bridge_webview)).getLastLoadedUrl());
    }
}
