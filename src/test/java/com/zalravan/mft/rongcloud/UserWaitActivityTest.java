/*
 * Checks how UserWaitActivity reacts to the lawyer's answer to a paid consult. setUp saves a
 * platform-role user, initialises the IM client and builds the waiting screen with the order's
 * extras. receiveFromLawyer then pushes a text message through MessageReceiveListener as if it
 * came from the lawyer. An accept answer finishes the screen and opens the conversation with the
 * lawyer's account, the order and the lawyer's name, while a refuse answer opens the order list
 * marked as coming from the wait screen.
 */
package com.zalravan.mft.rongcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.mine.order.MyOrderActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.util.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/** Job 32: the user waits on UserWaitActivity until the lawyer's answer to the paid consult arrives. */
@RunWith(RobolectricTestRunner.class)
public class UserWaitActivityTest {

    private Application app;
    private UserWaitActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setRoleId(AppConstants.platformType);
        PrefsStore.saveUser(user);
        // Initialised before the build in the same order the other chat tests use, init first and
        // then initRongIM.
        RongCloudManager.init(app);
        RongCloudManager.getInstance().initRongIM(app);
        // The extras PayResultActivity's wait handler passes.
        Intent intent = new Intent(app, UserWaitActivity.class).putExtra("lawyerAccount", "lilawyer")
                .putExtra("lawyerName", "李明").putExtra("lawyerIcon", "").putExtra("orderCode", "MFT1003");
        activity = Robolectric.buildActivity(UserWaitActivity.class, intent).setup().get();
    }

    @Test
    public void theLawyerAcceptsAndTheChatOpens() {
        // The accept string is the message text; the two tests differ only in this text, so the
        // screen tells accept from refuse by it.
        receiveFromLawyer(R.string.ry_msg_accept);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("lilawyer", next.getStringExtra("targetId"));
        assertEquals("MFT1003", next.getStringExtra("orderCode"));
        assertEquals("李明", next.getStringExtra("title"));
        // isFinishing shows the waiting screen closed itself after starting the chat.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLawyerRefusesAndMyOrdersOpen() {
        receiveFromLawyer(R.string.ry_msg_refuse);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        // isFromWait tells the order list it was opened from this screen; the false default makes
        // a missing extra fail the test.
        assertTrue(next.getBooleanExtra("isFromWait", false));
    }

    /** The lawyer's answer as LawyerAcceptReceiver sends it, arriving at the user's side. */
    private void receiveFromLawyer(int text) {
        TextMessage content = TextMessage.obtain(app.getString(text));
        // The order code travels in the message extra and matches the orderCode the screen was
        // opened with.
        content.setExtra("MFT1003");
        // The sender's user info carries the lawyer's account and name, and the empty icon uri
        // matches the empty lawyerIcon extra.
        content.setUserInfo(new UserInfo("lilawyer", "李明", Uri.parse("")));
        Message message = Message.obtain("zhangsan", Conversation.ConversationType.PRIVATE, content);
        message.setSenderUserId("lilawyer");
        // Calls the listener directly instead of going through the IM client; the second argument,
        // 0, is the number of messages still left to arrive.
        new MessageReceiveListener().onReceived(message, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
