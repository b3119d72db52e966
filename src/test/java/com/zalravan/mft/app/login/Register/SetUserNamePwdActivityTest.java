/*
 * Tests the last registration step, where a user name and password are chosen for a phone already
 * verified by SMS. setUp has the local BackendServer send a code for PHONE through ApiClient, then
 * opens the screen with that phone and the server's SMS code. submit types both fields and clicks
 * register. Results are read from PrefsStore, the started intent, the dialog shown, and a blocking
 * login through ApiClient.
 */
package com.zalravan.mft.app.login.Register;

import static com.zalravan.mft.app.login.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiClient;
import com.zalravan.mft.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SetUserNamePwdActivityTest {

    private static final String PHONE = "13900000010";
    private SetUserNamePwdActivity activity;

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        // The SMS step before this screen had the stand-in send a code to the phone.
        ApiClient.getInstance().service.sendMsg("0", PHONE, BackendServer.CAPTCHA_CODE, 2, "test").blockingFirst();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetUserNamePwdActivity.class)
                .putExtra("phone", PHONE).putExtra("code", BackendServer.SMS_CODE);
        activity = Robolectric.buildActivity(SetUserNamePwdActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private void submit(String name, String password) {
        ((EditText) activity.findViewById(R.id.et_register_next_username)).setText(name);
        ((EditText) activity.findViewById(R.id.et_register_next_new_pwd)).setText(password);
        activity.findViewById(R.id.btn_register).performClick();
    }

    @Test
    public void registeringSavesTheNewAccountThatThenLogsIn() {
        submit("wangwu", "abc123");
        // The screen finishes once registration succeeds; the new user is then stored and
        // UserInfoAdditionalActivity is started with isSetUserNamePwdPageJump set.
        idleUntil(activity::isFinishing);

        assertEquals("wangwu", PrefsStore.getUser().getUserAccount());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoAdditionalActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isSetUserNamePwdPageJump", false));
        // Logging in with the new pair and getting 200 shows the account was created on the
        // server.
        assertEquals(200, ApiClient.getInstance().service.fetchUserDetail("wangwu", "abc123", "test").blockingFirst().getCode());
    }

    @Test
    public void aTakenUserNameIsRefused() {
        // The name belongs to an existing seed account, so a dialog is expected and no user may be
        // saved.
        submit("zhangsan", "abc123");
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(PrefsStore.getUser());
    }

    @Test
    public void aPasswordWithoutDigitsIsRefused() {
        submit("wangwu", "abcdefg");
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.textView2);
        assertEquals("密码支持6-12位字母与数字组合", message.getText().toString());
        // The server answers 301 for this pair instead of the 200 a valid login gives, so the
        // rejected password did not create an account.
        assertEquals(301, ApiClient.getInstance().service.fetchUserDetail("wangwu", "abcdefg", "test").blockingFirst().getCode());
    }
}
