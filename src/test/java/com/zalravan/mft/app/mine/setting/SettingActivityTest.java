/*
 * Covers the settings screen. Logging out after the dialog's confirmation clears the stored user
 * and closes the screen. An ordinary user (roleId 1) gets no toast about work time. A lawyer
 * (roleId 2) sees working hours and days from the server. saveUser stores the user each test needs
 * before the activity is built.
 */
package com.zalravan.mft.app.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.MainLooper;
import com.zalravan.mft.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * Builds the session id from the account, so "lilawyer" gives "sid-lilawyer", the same id the
     * other lawyer tests use.
     */
    private static void saveUser(String account, int roleId) {
        User user = new User();
        user.setUserAccount(account);
        user.setSid("sid-" + account);
        user.setRoleId(roleId);
        PrefsStore.saveUser(user);
    }

    @Test
    public void logsOutAfterConfirming() {
        saveUser("zhangsan", 1);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.btn_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        // Checked without idling, so logout clears the store and finishes the screen within the
        // click itself.
        assertFalse(PrefsStore.hasUser());
        assertTrue(activity.isFinishing());
    }

    /** A user has no work time: the screen keeps its defaults and tells nothing. */
    @Test
    public void aUserIsToldNothingAboutWorkTime() {
        saveUser("zhangsan", 1);
        Robolectric.buildActivity(SettingActivity.class).setup();
        // Waits for a toast that should never appear, relying on idleUntil returning after its
        // wait even when the condition stays false; the count must then still be zero.
        MainLooper.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void showsTheLawyersWorkTime() {
        saveUser("lilawyer", 2);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView time = activity.findViewById(R.id.worktime);
        MainLooper.idleUntil(() -> time.getText().length() > 0);
        assertEquals("09:00—18:00", time.getText().toString());
        // The days text begins with a space before 周一, and the expected value keeps that space.
        assertEquals(" 周一 周二 周三 周四 周五", ((TextView) activity.findViewById(R.id.worktday)).getText().toString());
    }
}
