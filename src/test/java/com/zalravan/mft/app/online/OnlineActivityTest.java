/*
 * Drives OnlineActivity, and the list screen it launches, under Robolectric against a local
 * backend server that is started before each test and stopped after it. The first test waits for
 * the first recycler to hold exactly one class row, taps it, and checks that the started intent
 * builds an OnLineListActivity with two items and that class's name as its title. The second saves
 * a user whose role id is AppConstants.defaultPageType and checks that the pager ends up with
 * three pages. Both tests rely on waitUntil, because content arrives from the backend after setup
 * returns.
 */
package com.zalravan.mft.app.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Online services (网上办事) as the Discovery and Home tabs open them. */
@RunWith(RobolectricTestRunner.class)
public class OnlineActivityTest {

    @Before
    public void setUp() throws Exception {
        // Started before any activity is built, since the screens under test request their data
        // from it while setting up.
        BackendServer.start(0);
    }

    @After
    public void tearDown() {
        // Paired with setUp, so the server runs only for the length of each single test.
        BackendServer.stop();
    }

    @Test
    public void aClassWithSubItemsOpensTheirList() {
        OnlineActivity activity = Robolectric.buildActivity(OnlineActivity.class).setup().get();
        // The recycler may be missing or empty until the backend answer is posted to the main
        // looper, so both the lookup and the child count of exactly one are polled.
        waitUntil(() -> activity.findViewById(R.id.recycler_one) != null
                && ((RecyclerView) activity.findViewById(R.id.recycler_one)).getChildCount() == 1);
        RecyclerView classes = activity.findViewById(R.id.recycler_one);
        assertEquals("在线公证", ((TextView) classes.getChildAt(0).findViewById(R.id.item_function_name)).getText().toString());

        // The start can follow a backend request, so the test polls peekNextStartedActivity, which
        // leaves the intent in place for getNextStartedActivity below.
        classes.getChildAt(0).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnLineListActivity.class.getName(), next.getComponent().getClassName());
        // Replaying the recorded intent gives the list screen exactly the extras the class row
        // passed, which it uses to build its two items and its title.
        OnLineListActivity list = Robolectric.buildActivity(OnLineListActivity.class, next).setup().get();
        RecyclerView items = list.findViewById(R.id.recycler);
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals("在线公证", ((TextView) list.findViewById(R.id.tv_bar_title)).getText().toString());
    }

    @Test
    public void aLawyerHasNoConsultTab() {
        User lawyer = new User();
        lawyer.setUserAccount("lilawyer");
        lawyer.setRoleId(AppConstants.defaultPageType);
        PrefsStore.saveUser(lawyer);
        OnlineActivity activity = Robolectric.buildActivity(OnlineActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager_online);
        // The adapter is set only once the page list is built, so the page count is read only
        // after polling for it.
        waitUntil(() -> pager.getAdapter() != null);

        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("公证办理", pager.getAdapter().getPageTitle(0).toString());
    }

    /**
     * Polls up to 250 rounds, each running pending main-looper tasks and then sleeping 20 ms, so
     * it waits about 5 seconds at most. The sleep lets background work such as network replies
     * land before the next idle. A final idle and assertion run after the loop, so a condition
     * that never held fails the test instead of returning quietly.
     */
    private static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure, since waitUntil declares no checked
                // exceptions to pass it through.
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
