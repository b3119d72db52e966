/*
 * Checks the points screen for a stored user. The total first shows 15, and signing in raises it
 * to 20 and hides the sign button.
 */
package com.zalravan.mft.app.mine.point;

import static org.junit.Assert.assertEquals;

import android.view.View;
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
public class MyPointActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Signing in adds today's points to the total and shows the signed days instead of the button. */
    @Test
    public void signsInForPoints() {
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setSid("sid-zhangsan");
        PrefsStore.saveUser(user);
        MyPointActivity activity = Robolectric.buildActivity(MyPointActivity.class).setup().get();
        TextView point = activity.findViewById(R.id.point);
        // Waits for the exact total rather than any text, so the first assertion sees the value
        // loaded from the server.
        MainLooper.idleUntil(() -> point.getText().toString().equals("15"));
        assertEquals("15", point.getText().toString());

        activity.findViewById(R.id.sign).performClick();
        // With this data a sign-in is worth 20 − 15 = 5 points; the assertion follows a wait for
        // the new total.
        MainLooper.idleUntil(() -> point.getText().toString().equals("20"));
        assertEquals("20", point.getText().toString());
        // Once signed in, the sign button is GONE rather than only disabled.
        assertEquals(View.GONE, activity.findViewById(R.id.sign).getVisibility());
    }
}
