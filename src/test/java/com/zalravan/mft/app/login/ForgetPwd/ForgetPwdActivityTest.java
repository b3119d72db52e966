/*
 * Walks the password-reset chain against a local BackendServer: account entry with an image-code
 * dialog, then SMS code entry, then the new password typed twice, ending on LoginActivity. The
 * next helper waits for each screen to finish and rebuilds the following screen from the intent it
 * started, so extras carry from step to step. Results are checked by logging in through ApiClient
 * with blocking calls, and by the toasts and dialogs that refusals leave.
 */
package com.zalravan.mft.app.login.ForgetPwd;

import static com.zalravan.mft.app.login.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiClient;
import com.zalravan.mft.app.login.Login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Finding a forgotten password: account, image code, SMS code, then the new password twice. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The screen the given one went on to, opened with the intent it was started with. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Each step must finish itself after starting the next; waiting for isFinishing gives the
        // server's answer time to arrive.
        idleUntil(from::isFinishing);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the captured intent gives the next screen the same extras real navigation
        // would.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void theNewPasswordReplacesTheOldOne() {
        ForgetPwdActivity account = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(account, R.id.et_forget_pwd_phone_email, "13800000001");
        account.findViewById(R.id.btn_next_button).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog imageCode = ShadowDialog.getLatestDialog();
        ((EditText) imageCode.findViewById(R.id.et_image_code)).setText(BackendServer.CAPTCHA_CODE);
        imageCode.findViewById(R.id.tv_image_code_confirm).performClick();

        ForgetPwdGetCodeActivity code = next(account, ForgetPwdGetCodeActivity.class);
        type(code, R.id.et_code, BackendServer.SMS_CODE);
        code.findViewById(R.id.btn_verify_code).performClick();
        SetPasswordActivity password = next(code, SetPasswordActivity.class);
        type(password, R.id.et_set_pwd_new_pwd, "abc12345");
        type(password, R.id.et_set_pwd_confirm_pwd, "abc12345");
        password.findViewById(R.id.btn_set_pwd_confirm).performClick();

        next(password, LoginActivity.class);
        // blockingFirst waits for the first response, so the code is read synchronously; 200 means
        // the new password logs in.
        assertEquals(200, ApiClient.getInstance().service.fetchUserDetail("zhangsan", "abc12345", "test").blockingFirst().getCode());
    }

    @Test
    public void mismatchedPasswordsAreRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class)
                .putExtra("account", "13800000001").putExtra("code", BackendServer.SMS_CODE);
        SetPasswordActivity password = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        type(password, R.id.et_set_pwd_new_pwd, "abc12345");
        type(password, R.id.et_set_pwd_confirm_pwd, "abc12346");
        password.findViewById(R.id.btn_set_pwd_confirm).performClick();

        assertEquals(password.getString(R.string.passwords_did_not_match), ShadowToast.getTextOfLatestToast());
        // The seed password 123456 still logging in with 200 shows that the refused change left it
        // in place.
        assertEquals(200, ApiClient.getInstance().service.fetchUserDetail("zhangsan", "123456", "test").blockingFirst().getCode());
    }

    @Test
    public void anUnknownAccountIsRefused() {
        ForgetPwdActivity account = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(account, R.id.et_forget_pwd_phone_email, "13900000099");
        account.findViewById(R.id.btn_next_button).performClick();
        // The refusal comes with the server's answer, so the test waits for a toast instead of
        // reading it at once.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());
        // No image-code dialog may open for an unknown account.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
