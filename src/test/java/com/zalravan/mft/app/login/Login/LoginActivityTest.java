/*
 * Tests the login screen against a local BackendServer: password login behind the agreement box,
 * the dialog after repeated wrong passwords, the hidden third-party row, and the third-party path
 * into registration. enter fills both fields and the box. Tests either click the login button or
 * call the activity's login methods directly, then idle until a result shows.
 */
package com.zalravan.mft.app.login.Login;

import static com.zalravan.mft.app.login.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalravan.mft.R;
import com.zalravan.mft.app.login.Register.RegisterActivity;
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
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private void enter(String name, String password, boolean agreed) {
        ((EditText) activity.findViewById(R.id.et_login_user_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_login_user_pwd)).setText(password);
        ((CheckBox) activity.findViewById(R.id.cb_aggrement)).setChecked(agreed);
    }

    @Test
    public void accountAndPasswordLogIn() {
        enter("zhangsan", "123456", true);
        activity.findViewById(R.id.btn_login).performClick();
        // The screen finishes after a successful login; only then are the stored user, result code
        // 101 and the mainrefresh broadcast checked.
        idleUntil(activity::isFinishing);

        assertEquals("zhangsan", PrefsStore.getUser().getUserAccount());
        assertEquals(101, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "mainrefresh".equals(intent.getAction())));
    }

    @Test
    public void theAgreementMustBeTickedFirst() {
        enter("zhangsan", "123456", false);
        activity.findViewById(R.id.btn_login).performClick();

        // Checked with no idling, so the unticked box stops the login during the click and no user
        // is saved.
        assertEquals(activity.getString(R.string.please_read_and_agreement), ShadowToast.getTextOfLatestToast());
        assertNull(PrefsStore.getUser());
    }

    @Test
    public void theThirdWrongPasswordOffersToFindThePassword() {
        enter("zhangsan", "wrong1", true);
        // Called directly rather than through the button; waiting on each toast count makes the
        // next attempt start only after the previous answer arrived.
        activity.loginWithPassword();
        idleUntil(() -> ShadowToast.shownToastCount() == 1);
        activity.loginWithPassword();
        idleUntil(() -> ShadowToast.shownToastCount() == 2);
        // Two failures show only toasts, with no dialog yet.
        assertNull(ShadowDialog.getLatestDialog());

        activity.loginWithPassword();
        // The third failure opens the dialog, while the latest toast still carries the
        // wrong-password text.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qqAndWeChatAreHiddenWhileNeitherAppIsInstalled() {
        // Robolectric reports no QQ or WeChat app installed by default, so the container is
        // expected to be GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.container_third_party_login).getVisibility());
    }

    @Test
    public void aWeChatAccountNotYetBoundGoesOnToRegistration() {
        // An unbound union id leads to RegisterActivity; the test expects WEIXIN to travel as
        // platform 2, next to the first-login flag.
        activity.loginByThirdParty("union-1", "微信用户", "", SHARE_MEDIA.WEIXIN);
        idleUntil(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isThirdPartyFirstLogin", false));
        assertEquals("union-1", next.getStringExtra("unionid"));
        assertEquals(2, next.getIntExtra("platform", 0));
    }
}
