/*
 * Follows the app start from the launcher intent. launch builds WelcomeActivity with the package's
 * launch intent, and that shows the privacy consent dialog. next waits until an activity has
 * recorded a started intent and then takes it. Accepting sets agreenPrivacy; the welcome screen
 * then starts the guide, and the guide's enter button sets not_first and starts MainActivity.
 * Declining asks for exit with status 0, which the test catches with a temporary SecurityManager.
 * The flag stays false, nothing starts, and a fresh launch shows the dialog again.
 */
package com.zalravan.mft.app.login;

import static com.zalravan.mft.app.login.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalravan.mft.R;
import com.zalravan.mft.app.MainActivity;
import com.zalravan.mft.app.home.HomeFragment2;
import com.zalravan.mft.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import backend.BackendServer;

/** The start: the launcher's privacy consent, the 3 s wait, the first-run guide, then Main. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
    }

    private static Intent next(Activity activity) {
        // The welcome screen starts its next screen only after a wait, so the intent is polled
        // for. peek leaves the intent queued for getNextStartedActivity.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void acceptingTheConsentPassesTheGuideToTheHomeFeed() {
        Activity welcome = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        assertTrue(PrefsStore.getBoolean("agreenPrivacy"));

        Intent guideIntent = next(welcome);
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ViewPager pages = guide.findViewById(R.id.homepage_viewpager);
        // Moves to the fifth page. The pager's children need not follow page order, so every child
        // is checked and only a visible enter button is clicked.
        pages.setCurrentItem(4);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View enter = pages.getChildAt(i).findViewById(R.id.homepage_try_btn);
            if (enter.getVisibility() == View.VISIBLE) {
                enter.performClick();
            }
        }
        assertTrue(PrefsStore.getBoolean("not_first"));

        Intent mainIntent = next(guide);
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // feedRows returns 0 until the user fragment is attached and shown, so this wait also
        // covers the fragment being set up.
        idleUntil(() -> feedRows(main) > 0);
        assertTrue(feedRows(main) > 0);
        // The version sent is the newest, so no update dialog: the pushed message shows next instead.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ib_close) != null);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ib_close));
        assertNull(PrefsStore.getUpdateInfo());
        // Umeng's common SDK, started after the consent, finds the modules it needs and tells nothing.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    private static int feedRows(MainActivity main) {
        Fragment user = main.getSupportFragmentManager().findFragmentByTag(HomeFragment2.USER_FRAGMENT_TAG);
        // Any missing or hidden piece counts as an empty feed, so the wait can poll this without
        // null checks.
        if (user == null || user.getView() == null || !user.getView().isShown()) {
            return 0;
        }
        RecyclerView feed = user.getView().findViewById(R.id.recyler_law_focus);
        return feed.getAdapter() == null ? 0 : feed.getAdapter().getItemCount();
    }

    @Test
    public void decliningTheConsentEndsTheAppOnTheWelcomeScreen() {
        Activity welcome = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        // The current manager is kept so that finally can put it back for whatever runs after this
        // test.
        SecurityManager before = System.getSecurityManager();
        int[] exitStatus = {-1};
        // checkExit records the status and then throws, so System.exit cannot end the test JVM.
        // checkPermission is overridden with an empty body so that every other check passes while
        // this manager is installed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            consent.findViewById(R.id.tv_drop_out).performClick();
        } catch (SecurityException expected) {
            // the app ends here, as System.exit(0) would
        } finally {
            System.setSecurityManager(before);
        }
        // The value stays -1 if exit was never called, so 0 proves an exit with status 0 was asked
        // for.
        assertEquals(0, exitStatus[0]);
        assertFalse(PrefsStore.getBoolean("agreenPrivacy"));
        // The condition never holds, so nothing ends the wait early; any delayed start still
        // pending gets its chance to run before the check below.
        idleUntil(() -> false);
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // A fresh launch must show the consent again, because the flag stayed false.
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
