/*
 * Checks that the notes screen, opened for a stored user, lists two note groups from the server.
 */
package com.zalravan.mft.app.mine.node;

import android.support.v7.widget.RecyclerView;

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
public class NodeManagerActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setSid("sid-zhangsan");
        PrefsStore.saveUser(user);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** My notes lists one group per content the user took notes on. */
    @Test
    public void listsTheNoteGroups() {
        NodeManagerActivity activity = Robolectric.buildActivity(NodeManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.node_manager_recyclerview);
        // The adapter is checked for null first because it may not be set until data arrives; the
        // wait ends once it holds the two groups.
        MainLooper.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }
}
