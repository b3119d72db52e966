/*
 * Checks the two tabs of ConsultListActivity against a local backend. Tab 1 lists the IM chats the
 * user has had with lawyers and opens a chat's history when tapped; tab 2 lists the video consults
 * the backend returns. setUp saves a platform-role user, runs the app's full initialisation and
 * connects to the IM service before any screen is built, so the chat list can read conversations
 * from the client.
 */
package com.zalravan.mft.rongcloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.MainLooper;
import com.zalravan.mft.app.mine.consult.consults.ConsultListActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.data.UserInfoProvider;
import com.zalravan.mft.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** Job 31: my consults list the chats with lawyers and the video consults. */
@RunWith(RobolectricTestRunner.class)
public class MyConsultsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BackendServer.start(0);
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setSid("sid-zhangsan");
        user.setRoleId(AppConstants.platformType);
        PrefsStore.saveUser(user);
        // MainActivity starts the chat service once the privacy policy is agreed to.
        MyApplication.getInstance().initAll();
        RongCloudManager.getInstance().connectRongIM("token-zhangsan");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void theChatWithTheLawyerIsListedAndOpensItsHistory() {
        // Kept when the chat with 李明 began (PaymentActivity, PayResultActivity).
        new UserInfoProvider(app).saveUserInfo("李明", "", "lilawyer");
        // Sending one message creates the private conversation that the list is expected to show
        // as its single row.
        RongCloudManager.sendMessage(Message.obtain("lilawyer", Conversation.ConversationType.PRIVATE, TextMessage.obtain("您好")));
        ConsultListActivity activity = open(1);
        RecyclerView list = activity.findViewById(R.id.recycler);
        // The adapter is set only after the conversations are loaded, so the count is read only
        // once it appears.
        MainLooper.idleUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());

        // findViewHolderForAdapterPosition needs the row laid out, which setup and idling have
        // done; the click starts the history screen for that chat's target.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryConversationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("lilawyer", next.getStringExtra("targetId"));
    }

    @Test
    public void theVideoConsultsWithRecordingsAreListed() {
        RecyclerView list = open(2).findViewById(R.id.recycler_consult);
        // The count is polled until it is exactly 2, because the video list arrives from the
        // backend after setup.
        MainLooper.idleUntil(() -> list.getAdapter().getItemCount() == 2);

        // MFT1003 and MFT1006 are zhangsan's orders with a saved video.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Mine → 我的咨询 opens ConsultListActivity; the tab index is the one MainActivity passes after a call. */
    private ConsultListActivity open(int index) {
        // The index extra selects the tab: 1 for chats and 2 for video consults, as the two tests
        // use it.
        Intent intent = new Intent(app, ConsultListActivity.class).putExtra("index", index);
        ConsultListActivity activity = Robolectric.buildActivity(ConsultListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
