/*
 * Starts the news detail screen with id 2 and a title extra, then waits until the title view is
 * filled from the backend. The expected headline belongs to the news item with that id, so the
 * check shows the id extra, and not the title extra, picks what is shown.
 */
package com.zalravan.mft.app.home.newshot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalravan.mft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NewsHotDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void opensTheNewsItemItWasStartedFor() throws Exception {
        // The id is put as a long (2L), so the extra is stored with type long.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsHotDetailsActivity.class)
                .putExtra("id", 2L).putExtra("title", "新闻");
        NewsHotDetailsActivity activity = Robolectric.buildActivity(NewsHotDetailsActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        // Polls up to 250 times, 20 ms apart, draining the main looper, until the title view has
        // any text.
        for (int i = 0; i < 250 && title.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("新规：拖欠农民工工资将被列入失信名单", title.getText().toString());
    }
}
