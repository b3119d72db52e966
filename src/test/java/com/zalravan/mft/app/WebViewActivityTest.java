/*
 * Opens WebViewActivity with the extras a service list passes, then checks the title bar, the URL
 * the WebView loaded and the second button's label. Clicking that button must start another
 * WebViewActivity whose url extra is the secondUrl given here rather than the first page's url.
 */
package com.zalravan.mft.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.zalravan.mft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /** An online service as its list opens it: the detail page, and a button to the handling page. */
    @Test
    public void showsThePageAndOpensTheSecondPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("title", "户籍办理");
        intent.putExtra("secondUrl", "http://portal.example/online.html");
        intent.putExtra("isShare", true);
        intent.putExtra("secondBtn", "在线办理");
        intent.putExtra("url", "http://portal.example/detail.html?channelCode=1");
        intent.putExtra("shareUrl", "http://portal.example/detail.html");
        // setup() runs create through resume, so the views exist and the page load has been
        // requested before the asserts.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("户籍办理", ((TextView) activity.findViewById(R.id.tv_bar_title)).getText().toString());
        // The loaded URL must be the url extra with its query intact, not shareUrl.
        assertEquals("http://portal.example/detail.html?channelCode=1",
                shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        Button second = activity.findViewById(R.id.btn_second);
        assertEquals("在线办理", second.getText().toString());
        second.performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so it is null if the
        // click started nothing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://portal.example/online.html", next.getStringExtra("url"));
    }
}
