package com.zalravan.mft.app.mine.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.MainLooper;
import com.zalravan.mft.app.mine.MineFragment;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.rongcloud.RongCloudManager;
import com.zalravan.mft.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        // The application starts the chat service once the privacy consent is given; the Mine tab uses it.
        RongCloudManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void readingTheUnreadMessageClearsMinesMark() throws Exception {
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setSid("sid-zhangsan");
        user.setRoleId(1);
        PrefsStore.saveUser(user);
        // The Mine tab's mark is visible while the server's message is still unread.
        assertEquals(View.VISIBLE, mineMessageMark(View.VISIBLE));

        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        MainLooper.idleUntil(() -> recycler.getChildCount() > 0);
        // zhangsan has three messages in the server's data. The first row is the one read below.
        assertEquals(3, recycler.getAdapter().getItemCount());
        assertEquals("欢迎使用法律服务", ((TextView) recycler.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // Published 2024-03-01, counted from the server's time: over a month ago, so the date shows.
        assertEquals("2024-03-01", ((TextView) recycler.getChildAt(0).findViewById(R.id.time)).getText().toString());
        recycler.getChildAt(0).performClick();
        // The tap opens the message as a web page. Its URL carries the message id, the account and
        // the channel code.
        String url = shadowOf(activity).getNextStartedActivity().getStringExtra("url");
        assertEquals(System.getProperty("mft.api.base") + "/page/message1.html?messageId=1&userAccount=zhangsan&channelCode="
                + AppConstants.channelCode, url);
        // Robolectric's WebView fetches nothing: the test loads the page as the message screen's WebView does.
        new URL(url).openStream().close();

        // After the page load, a fresh Mine tab shows the mark INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, mineMessageMark(View.INVISIBLE));
    }

    /** The Mine tab's unread-messages mark, once it shows the expected state (or after waiting for it). */
    private static int mineMessageMark(int expected) {
        // A bare FragmentActivity hosts the tab, so no main screen is needed. Each call builds a
        // new host and fragment.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        // commitNow makes the fragment's view exist before the mark is looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        View mark = mine.getView().findViewById(R.id.iv_msg_notify);
        MainLooper.idleUntil(() -> mark.getVisibility() == expected);
        return mark.getVisibility();
    }
}
