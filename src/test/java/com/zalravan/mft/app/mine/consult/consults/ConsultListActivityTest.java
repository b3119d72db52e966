/*
 * Checks that the consult list screen, opened for a stored ordinary user (roleId 1), fills its
 * RecyclerView from BackendServer with two consults, the first showing the expected question text.
 */
package com.zalravan.mft.app.mine.consult.consults;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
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
public class ConsultListActivityTest {

    @Before
    public void setUp() throws Exception {
        // The backend runs only for the span of one test: it is started here and stopped in
        // tearDown.
        BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listsTheUsersConsults() {
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setSid("sid-zhangsan");
        user.setRoleId(1);
        // The user is stored before the activity is built so it is already in place when the
        // screen starts and loads its list.
        PrefsStore.saveUser(user);
        ConsultListActivity activity = Robolectric.buildActivity(ConsultListActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler_consult);
        // Rows appear only after the server's response is handled on the main looper, so the wait
        // for a first child comes before the assertions.
        MainLooper.idleUntil(() -> recycler.getChildCount() > 0);
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals("公司拖欠工资三个月怎么办？",
                ((TextView) recycler.getChildAt(0).findViewById(R.id.tv_content_consult)).getText().toString());
    }
}
