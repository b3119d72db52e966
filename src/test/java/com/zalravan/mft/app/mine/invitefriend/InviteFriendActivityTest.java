/*
 * Checks that the invite-friend screen, for a stored user, shows the server's invitation summary:
 * one person invited and the points earned.
 */
package com.zalravan.mft.app.mine.invitefriend;

import static org.junit.Assert.assertEquals;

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

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void showsWhomTheUserInvited() {
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setSid("sid-zhangsan");
        PrefsStore.saveUser(user);
        InviteFriendActivity activity = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        TextView result = activity.findViewById(R.id.tv_invite_result);
        // Waits for text containing 1人 rather than any text, so text set before the response
        // cannot end the wait; the full sentence is then compared.
        MainLooper.idleUntil(() -> result.getText().toString().contains("1人"));
        assertEquals("已邀请1人，获得10积分", result.getText().toString());
    }
}
