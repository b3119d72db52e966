/*
 * Saves a lawyer account, opens the point mall, and waits until the backend's point total appears
 * in the points label. It then taps the first product and checks that only a toast is shown.
 */
package com.zalravan.mft.app.home.pointmall;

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
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PointMallActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void showsTheLawyersPointsAndKeepsProductsClosed() throws Exception {
        User lawyer = new User();
        lawyer.setUserAccount("lilawyer");
        lawyer.setSid("sid-lilawyer");
        // The total shown belongs to this saved account.
        PrefsStore.saveUser(lawyer);
        PointMallActivity activity = Robolectric.buildActivity(PointMallActivity.class).setup().get();
        TextView point = activity.findViewById(R.id.point);
        // The regex ".*\\d" matches only when the whole text ends in a digit, so the loop ends
        // once the number has been added after the label.
        for (int i = 0; i < 250 && !point.getText().toString().matches(".*\\d"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("我的积分：5", point.getText().toString());

        activity.findViewById(R.id.point_mall_one).performClick();
        // The toast is the only effect checked; nothing is asserted about a started activity.
        assertEquals("商品上架中,敬请期待", ShadowToast.getTextOfLatestToast());
    }
}
