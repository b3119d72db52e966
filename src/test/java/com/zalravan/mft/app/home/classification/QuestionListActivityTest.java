/*
 * Opens QuestionListActivity for class code G11 against BackendServer and waits for its list to
 * hold two items. It then lays the list out and clicks the first row, which must start
 * QuestionDetailActivity with contentId 101.
 */
package com.zalravan.mft.app.home.classification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.details.QuestionDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class QuestionListActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listsTheClassContentsAndOpensOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionListActivity.class)
                .putExtra("classCode", "G11").putExtra("title", "离婚纠纷");
        QuestionListActivity activity = Robolectric.buildActivity(QuestionListActivity.class, intent).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Idles the main looper with 20 ms sleeps, up to 250 times, while the adapter is still
        // empty.
        for (int i = 0; i < 250 && recycler.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, recycler.getAdapter().getItemCount());

        // The RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) would be null without these calls. measure(0, 0) passes unspecified specs,
        // and the 480 by 800 layout gives room for the first row.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        recycler.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("contentId"));
    }
}
