/*
 * Each test opens the calendar screen as a saved user against a server started for that test;
 * opening the screen triggers the sign-in. A first opening shows the success message and a point
 * count of 5 in point_num. Opening it twice in one test makes the first opening do the day's
 * sign-in, so the second only reports that it was already done.
 */
package com.zalravan.mft.app.home.pointmall.calender;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CalenderActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setSid("sid-zhangsan");
        // The saved account and sid are what the sign-in is made for.
        PrefsStore.saveUser(user);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void signingInShowsThePointsGained() throws Exception {
        TextView ops = openCalendar();

        assertEquals("恭喜您，签到成功", ops.getText().toString());
        // point_num is found from the root view of ops, which is the same activity's window.
        assertEquals("5", ((TextView) ops.getRootView().findViewById(R.id.point_num)).getText().toString());
    }

    @Test
    public void aSecondSignInTheSameDayIsOnlyReported() throws Exception {
        openCalendar();
        // The first call's result is ignored; only its sign-in side effect matters here.
        TextView ops = openCalendar();

        assertEquals("今日已签到", ops.getText().toString());
    }

    /**
     * Builds a new CalenderActivity on each call and polls up to 250 times, 20 ms apart, until ops
     * has text; it returns ops even if it is still empty, so the callers' assertions report the
     * failure.
     */
    private TextView openCalendar() throws InterruptedException {
        CalenderActivity activity = Robolectric.buildActivity(CalenderActivity.class).setup().get();
        TextView ops = activity.findViewById(R.id.ops);
        for (int i = 0; i < 250 && ops.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return ops;
    }
}
