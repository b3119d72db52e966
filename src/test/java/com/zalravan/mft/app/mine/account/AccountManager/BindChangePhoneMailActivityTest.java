/*
 * Checks the screen that binds a new e-mail to the stored account; it is opened with
 * TYPE_BIND_EMAIL as BindType. setUp stores a user with a phone and an e-mail before the activity
 * is built. The change test asks ApiRequests for a code for the new address directly, without
 * using the screen's button. It then types the address and BackendServer.SMS_CODE, taps next, and
 * checks both the PrefsStore copy and the account read back from the server. The second test shows
 * that the address format is checked before any request is made.
 */
package com.zalravan.mft.app.mine.account.AccountManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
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

import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BindChangePhoneMailActivityTest {

    private BindChangePhoneMailActivity activity;

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setSid("sid-zhangsan");
        user.setUserPhone("13800000001");
        user.setUserEmail("zhangsan@mail.example");
        PrefsStore.saveUser(user);
        activity = Robolectric.buildActivity(BindChangePhoneMailActivity.class,
                new Intent().putExtra("BindType", BindChangePhoneMailActivity.TYPE_BIND_EMAIL)).setup().get();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** With the code sent to the new address, saving replaces the e-mail on the account. */
    @Test
    public void changesTheEmail() {
        AtomicReference<Object> sent = new AtomicReference<>();
        // Subscribing starts the request. The wait below makes sure a code exists for the new
        // address before the screen submits one.
        ApiRequests.sendVerifyCode("1", "new@mail.example", null).subscribe(sent::set);
        MainLooper.idleUntil(() -> sent.get() != null);

        ((EditText) activity.findViewById(R.id.et_bind_change_phone_mail)).setText("new@mail.example");
        ((EditText) activity.findViewById(R.id.et_bind_change_verifi_code)).setText(BackendServer.SMS_CODE);
        activity.findViewById(R.id.btn_bind_change_next_button).performClick();
        MainLooper.idleUntil(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("new@mail.example", PrefsStore.getUser().getUserEmail());
        AtomicReference<User> stored = new AtomicReference<>();
        // Reading the account back shows that the server stored the change, not only the local
        // copy.
        ApiRequests.queryUser("zhangsan", "sid-zhangsan").subscribe(r -> stored.set(r.getData()));
        MainLooper.idleUntil(() -> stored.get() != null);
        assertEquals("new@mail.example", stored.get().getUserEmail());
    }

    @Test
    public void aBadAddressIsRefusedBeforeAnyCodeIsSent() {
        ((EditText) activity.findViewById(R.id.et_bind_change_phone_mail)).setText("not-an-email");
        activity.findViewById(R.id.btn_bind_change_verifi_code).performClick();
        // The check happens during the click, with no request made, so the toast can be asserted
        // without waiting.
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
    }
}
