/*
 * Tests the first registration step against a local BackendServer: a valid phone opens the
 * image-code dialog, and its confirm leads to the SMS code screen, carrying the phone and code as
 * extras. setUp ticks the agreement box so each test reaches the phone check.
 */
package com.zalravan.mft.app.login.Register;

import static com.zalravan.mft.app.login.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zalravan.mft.R;
import com.zalravan.mft.app.login.SMSVerificationCodeActivity;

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
public class RegisterActivityTest {

    private RegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.cb_aggrement)).setChecked(true);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void thePhoneAndImageCodeLeadToTheSmsCodeScreen() {
        ((EditText) activity.findViewById(R.id.et_register_phone)).setText("13900000009");
        activity.findViewById(R.id.btn_register_next_button).performClick();
        // Read right after the click with no idling, so the dialog is shown within the click
        // itself.
        Dialog imageCode = ShadowDialog.getLatestDialog();
        ((EditText) imageCode.findViewById(R.id.et_image_code)).setText(BackendServer.CAPTCHA_CODE);
        imageCode.findViewById(R.id.tv_image_code_confirm).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
        // still returns it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SMSVerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000009", next.getStringExtra("phone"));
        // The image code typed into the dialog is passed on as validate.
        assertEquals(BackendServer.CAPTCHA_CODE, next.getStringExtra("validate"));
    }

    @Test
    public void aMalformedPhoneIsRefused() {
        ((EditText) activity.findViewById(R.id.et_register_phone)).setText("1390000");
        activity.findViewById(R.id.btn_register_next_button).performClick();

        // Seven digits are refused with a toast during the click, before any image-code dialog
        // opens.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
