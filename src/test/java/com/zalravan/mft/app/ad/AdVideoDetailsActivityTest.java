/*
 * Opens AdVideoDetailsActivity for ad 2 with BackendServer running, and checks that the content
 * text and the title bar are filled from the server's answer.
 */
package com.zalravan.mft.app.ad;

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
public class AdVideoDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** A video ad from the home feed shows its name and text from the server. */
    @Test
    public void showsTheVideoAd() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdVideoDetailsActivity.class);
        intent.putExtra("adId", 2L);
        AdVideoDetailsActivity activity = Robolectric.buildActivity(AdVideoDetailsActivity.class, intent).setup().get();
        TextView content = activity.findViewById(R.id.tv_content);
        // The content view starts empty, so waiting for any text marks that the response has been
        // applied. The exact content and title are compared only after that.
        MainLooper.idleUntil(() -> content.getText().length() > 0);
        assertEquals("三分钟了解劳动合同。", content.getText().toString());
        assertEquals("普法小视频", ((TextView) activity.findViewById(R.id.tv_bar_title)).getText().toString());
    }
}
