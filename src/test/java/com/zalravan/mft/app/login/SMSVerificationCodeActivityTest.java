/*
 * Exercises the SMS code screen, which is opened with a phone and BackendServer.CAPTCHA_CODE as
 * the validate extra. Opening it sends the first code. open waits for the success toast so that
 * every later step runs after that send. verify types a code and taps the verify button. A known
 * phone logs its account in and stores the user; an unknown phone moves on to setting a user name
 * and password; a wrong code only shows a toast.
 */
package com.zalravan.mft.app.login;

import static com.zalravan.mft.app.login.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zalravan.mft.R;
import com.zalravan.mft.app.login.Register.SetUserNamePwdActivity;
import com.zalravan.mft.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SMSVerificationCodeActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Opens the screen as the register step does; it sends the first code on entry. */
    private SMSVerificationCodeActivity open(String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SMSVerificationCodeActivity.class)
                .putExtra("phone", phone).putExtra("validate", BackendServer.CAPTCHA_CODE);
        SMSVerificationCodeActivity activity = Robolectric.buildActivity(SMSVerificationCodeActivity.class, intent).setup().get();
        // The toast shows only after the send has completed, so no test taps verify before a code
        // exists for the phone.
        idleUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        return activity;
    }

    private void verify(SMSVerificationCodeActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.et_code)).setText(code);
        activity.findViewById(R.id.btn_verify_code).performClick();
    }

    @Test
    public void theSmsCodeLogsInTheAccountOfThePhone() {
        SMSVerificationCodeActivity activity = open("13800000001");
        verify(activity, BackendServer.SMS_CODE);
        idleUntil(activity::isFinishing);

        // Finishing after a correct code leaves the phone's account stored as the logged-in user.
        assertEquals("zhangsan", PrefsStore.getUser().getUserAccount());
    }

    @Test
    public void aNewPhoneGoesOnToChooseAUserNameAndPassword() {
        SMSVerificationCodeActivity activity = open("13900000009");
        verify(activity, BackendServer.SMS_CODE);
        idleUntil(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetUserNamePwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000009", next.getStringExtra("phone"));
        // The next step receives the code that was already checked, along with the phone.
        assertEquals(BackendServer.SMS_CODE, next.getStringExtra("code"));
    }

    @Test
    public void aWrongCodeIsRefused() {
        SMSVerificationCodeActivity activity = open("13800000001");
        verify(activity, "000000");
        // The refusal toast comes only after the server answers, so it has to be waited for.
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A refused code stores no user at all.
        assertNull(PrefsStore.getUser());
    }
}
