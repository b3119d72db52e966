/*
 * Opens AdWebViewActivity for ad id 1 against a local backend server, started before and stopped
 * after each test. It then waits for the title bar to fill with the ad name the server returns.
 */
package com.zalravan.mft.app.tbs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.login.MainLooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AdWebViewActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** A home-feed ad opens with its name and content from the server. */
    @Test
    public void showsTheAdFromTheServer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdWebViewActivity.class);
        // The literal is a long (1L); an int extra would not be returned by a getLongExtra lookup.
        intent.putExtra("adId", 1L);
        AdWebViewActivity activity = Robolectric.buildActivity(AdWebViewActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_bar_title);
        // The title stays empty until the ad request returns, so the test idles until it has text
        // instead of asserting right after setup.
        MainLooper.idleUntil(() -> title.getText().length() > 0);
        assertEquals("法律服务月", title.getText().toString());
    }
}
