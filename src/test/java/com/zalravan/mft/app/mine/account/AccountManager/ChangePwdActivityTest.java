/*
 * Checks the change-password screen for a user stored with only an account and a session id.
 * submit fills the original, new and confirmation fields and taps confirm. The right original
 * password finishes the screen and removes the stored user, so the user has to log in again. A
 * wrong original password comes back from the server as a toast, and the user stays stored. A
 * confirmation that differs is refused on the screen itself.
 */
package com.zalravan.mft.app.mine.account.AccountManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {

    private ChangePwdActivity activity;

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setSid("sid-zhangsan");
        PrefsStore.saveUser(user);
        activity = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private void submit(String original, String newPwd, String confirm) {
        ((EditText) activity.findViewById(R.id.et_change_pwd_original)).setText(original);
        ((EditText) activity.findViewById(R.id.et_change_pwd_new)).setText(newPwd);
        ((EditText) activity.findViewById(R.id.et_change_pwd_confirm)).setText(confirm);
        activity.findViewById(R.id.btn_change_pwd_confirm).performClick();
    }

    @Test
    public void changesThePasswordAndLogsOut() {
        submit("123456", "abc12345", "abc12345");
        // The screen finishes only after the server has accepted the change.
        MainLooper.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertFalse(PrefsStore.hasUser());
    }

    @Test
    public void aWrongOriginalPasswordKeepsTheUser() {
        submit("654321", "abc12345", "abc12345");
        // Any toast ends the wait, since the refusal arrives only once the server has answered;
        // the assertion then checks which toast it was.
        MainLooper.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(PrefsStore.hasUser());
    }

    @Test
    public void theConfirmationMustMatch() {
        submit("123456", "abc12345", "abc12346");
        // No wait is needed here: the mismatch is caught during the click, before any request is
        // made.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
    }
}
