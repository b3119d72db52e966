/*
 * Opens BaseWebViewActivity with the extras the agreement link passes. It checks the title bar and
 * the url handed to the web view, and that the bundled asset behind that url exists and contains
 * the agreement title. The asset is read separately because Robolectric's web view records the url
 * without reading the file.
 */
package com.zalravan.mft.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalravan.mft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Scanner;

/** Runs once BaseWebViewActivity joins the build with the MainActivity knot (it opens LoginActivity). */
@RunWith(RobolectricTestRunner.class)
public class BaseWebViewActivityTest {

    /** The privacy dialog's agreement link opens the bundled agreement page. */
    @Test
    public void opensTheBundledAgreementPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class);
        intent.putExtra("title", "用户服务协议");
        intent.putExtra("url", "file:///android_asset/web/user_1_t.html");
        // Sharing is switched off, and the share url and quote id are passed empty.
        intent.putExtra("share", false);
        intent.putExtra("shareUrl", "");
        intent.putExtra("quoteId", "");
        BaseWebViewActivity activity = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();

        assertEquals("用户服务协议", ((TextView) activity.findViewById(R.id.tv_bar_title)).getText().toString());
        assertEquals("file:///android_asset/web/user_1_t.html",
                shadowOf((WebView) activity.findViewById(R.id.web_base)).getLastLoadedUrl());
        try (InputStream page = activity.getAssets().open("web/user_1_t.html")) {
            // The \A delimiter makes next() return the whole stream as one string.
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("用户服务协议"));
        }
    }
}
