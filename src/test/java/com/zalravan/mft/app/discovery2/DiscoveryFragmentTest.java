/*
 * Opens MainActivity, taps the Discovery tab and checks which fragment appears under which tag. A
 * user whose role id is AppConstants.defaultPageType gets DiscoveryFragment.TAG_DISCOVERY with the
 * news list, while a guest gets TAG_GAKUHO with the game icon. open() keeps the activity in a
 * field so the tests can read started intents from it. waitUntil() pumps the main looper until a
 * condition holds or about 5 s pass.
 */
package com.zalravan.mft.app.discovery2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalravan.mft.R;
import com.zalravan.mft.app.MainActivity;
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

/** The Discovery tab of MainActivity: news around a lawyer, the study part for everyone else. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void aLawyerOpensNewsAroundThem() {
        User lawyer = new User();
        lawyer.setUserAccount("lilawyer");
        lawyer.setSid("sid-lilawyer");
        // Setting the role id to defaultPageType takes this user down the news branch rather than
        // the study part.
        lawyer.setRoleId(AppConstants.defaultPageType);
        PrefsStore.saveUser(lawyer);
        Fragment discovery = open(DiscoveryFragment.TAG_DISCOVERY);
        RecyclerView list = discovery.getView().findViewById(R.id.recycler);
        // the header row and the three pieces of news in the seed
        waitUntil(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 1);
        AroundSthAdapter adapter = (AroundSthAdapter) list.getAdapter();
        // getItem(0) is the first news item, while its row is child 1 because the header occupies
        // child 0.
        assertEquals("小区停车位被占，物业不管怎么办？", adapter.getItem(0).getNewsTitle());

        list.getChildAt(1).performClick();
        // Waits until an intent is queued, then takes it off the queue below.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AroundSthDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11L, next.getLongExtra("id", 0));
    }

    @Test
    public void aGuestSeesTheStudyPartWithItsGame() {
        Fragment gakuho = open(DiscoveryFragment.TAG_GAKUHO);
        View playGame = gakuho.getView().findViewById(R.id.iv_playgame);

        // waitUntil asserts on its own, so reaching visibility is the whole check.
        waitUntil(() -> playGame.getVisibility() == View.VISIBLE);
    }

    private Fragment open(String tag) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rb_discovery2).performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Runs up to 250 rounds of idling plus a 20 ms sleep. A final idle runs anything the last
     * round posted, and the assert fails the test if the condition still does not hold. An
     * interruption is rethrown as AssertionError so callers need not declare it.
     */
    private static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
