/*
 * Checks the followed-lawyers list for a stored user. Once the server's list arrives it holds one
 * row. Tapping that row starts the lawyer details screen, with that lawyer's account as the
 * userAccount extra.
 */
package com.zalravan.mft.app.mine.attention;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.lawyer.details.LawyerDetailsActivity;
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
public class MyAttentionListActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listsTheFollowedLawyersAndOpensOne() {
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setSid("sid-zhangsan");
        PrefsStore.saveUser(user);
        MyAttentionListActivity activity = Robolectric.buildActivity(MyAttentionListActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Waits on child count rather than item count, because the row must be laid out before its
        // views can be read and clicked.
        MainLooper.idleUntil(() -> recycler.getChildCount() > 0);
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals("李明", ((TextView) recycler.getChildAt(0).findViewById(R.id.name)).getText().toString());

        recycler.getChildAt(0).performClick();
        // The click starts the details screen at once, so the intent can be read without waiting.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LawyerDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("lilawyer", next.getStringExtra("userAccount"));
    }
}
