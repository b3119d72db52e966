/*
 * Opens the free-consult list, whose pages for the different fields all show one shared consult
 * adapter. It waits for the "all" tab to list the seed's open questions, then switches the
 * ViewPager to the first field and waits for that field's single question. waitFor both polls and
 * asserts, so each step fails on the wrong row count.
 */
package com.zalravan.mft.app.lawyer.consult;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.zalravan.mft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.IntSupplier;

import backend.BackendServer;

/** Job 30: browse the open free-consult questions by field. */
@RunWith(RobolectricTestRunner.class)
public class FreeConsultListActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void aFieldTabListsOnlyThatFieldsOpenQuestions() throws Exception {
        FreeConsultListActivity activity = Robolectric.buildActivity(FreeConsultListActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Every field's page shows the one consult adapter.
        IntSupplier rows = () -> activity.consultAdapter.getItemCount();
        // Tab 0 is "全部": the seed's open questions (status 0) are 602 (婚姻家庭) and 604 (劳动纠纷).
        waitFor(rows, 2);

        // Moving the pager to page 1 is expected to reload the shared adapter with only that
        // field's open questions.
        pager.setCurrentItem(1); // 婚姻家庭
        waitFor(rows, 1);
    }

    /**
     * Polls up to 250 times, 20 ms apart, until the value equals expected, then asserts it, so a
     * timeout fails and reports the expected and actual counts.
     */
    private static void waitFor(IntSupplier value, int expected) throws InterruptedException {
        for (int i = 0; i < 250 && value.getAsInt() != expected; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(expected, value.getAsInt());
    }
}
