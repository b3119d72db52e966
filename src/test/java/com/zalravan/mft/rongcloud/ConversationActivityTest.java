/*
 * Drives ConversationActivity against a local backend and the RongCloud IM client, which
 * RongCloudManager initialises before each test. The open helper saves the given account with the
 * chosen role, connects with a token built from that account, and builds the chat screen for a
 * target. The tests send a typed message and read it back from history, deliver an incoming
 * message and find it as the list's last row, and check that a lawyer pressing back is refused
 * with a toast. The IM calls post their results, so each step is followed by idling the main
 * looper.
 */
package com.zalravan.mft.rongcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** Job 32: chatting with the other side of a paid consult in ConversationActivity. */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BackendServer.start(0);
        // init is called before getInstance is used, then initRongIM, so the client is ready by
        // the time open connects.
        RongCloudManager.init(app);
        RongCloudManager.getInstance().initRongIM(app);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void theUserWritesToTheLawyer() {
        ConversationActivity activity = open("zhangsan", AppConstants.platformType, "lilawyer");
        RongExtension extension = activity.findViewById(R.id.rc_extension);
        extension.getInputEditText().setText("房屋买卖合同怎么签？");
        // The child at index 1 of the extension is expected to be the send control; the text is
        // set first so the click has something to send.
        extension.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Message> history = new ArrayList<>();
        // The last two arguments are the starting message id and the count, so at most 10 messages
        // of the private chat come back through the callback once the looper is idled.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "lilawyer", 0, 10,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        history.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("房屋买卖合同怎么签？", ((TextMessage) history.get(0).getContent()).getContent());
        // Sent by the account the token belongs to, the one the lawyer's side opens the chat with.
        assertEquals("zhangsan", history.get(0).getSenderUserId());
    }

    /** The lawyer's answer shows as it arrives, while the chat is open. */
    @Test
    public void anArrivingMessageShowsAtOnce() {
        ConversationActivity activity = open("zhangsan", AppConstants.platformType, "lilawyer");
        // Built as a private-chat text message from the lawyer's account, then handed to the
        // client as an incoming message.
        Message answer = Message.obtain("lilawyer", Conversation.ConversationType.PRIVATE, TextMessage.obtain("请把合同发给我看看。"));
        answer.setSenderUserId("lilawyer");
        RongIMClient.getInstance().receiveMessage(answer);
        shadowOf(Looper.getMainLooper()).idle();

        ConversationFragment chat = (ConversationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.conversation);
        // The fragment's first child is taken to be the message list, whose adapter's last item
        // must be the message just received.
        ListView rows = (ListView) ((ViewGroup) chat.getView()).getChildAt(0);
        Message last = (Message) rows.getAdapter().getItem(rows.getAdapter().getCount() - 1);
        assertEquals("请把合同发给我看看。", ((TextMessage) last.getContent()).getContent());
    }

    @Test
    public void theLawyerCannotLeaveWhileTheConsultRuns() {
        // Opens as a lawyer (role defaultPageType) with the user as target; the back press must be
        // refused and the activity must stay open.
        ConversationActivity activity = open("lilawyer", AppConstants.defaultPageType, "zhangsan");
        activity.onBackPressed();

        assertEquals(app.getString(R.string.ry_msg_cannot_back), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** Opened as PayResultActivity (user) or LawyerAcceptReceiver (lawyer) open it once the order is accepted. */
    private ConversationActivity open(String account, int roleId, String targetId) {
        // Saved before connecting, so the chat screen and the IM layer see this account and its
        // role.
        User user = new User();
        user.setUserAccount(account);
        user.setSid("sid-" + account);
        user.setNickName(account);
        user.setImageUrl("");
        user.setRoleId(roleId);
        PrefsStore.saveUser(user);
        // The token is built from the account, which ties the connection to that user; the sender
        // check in theUserWritesToTheLawyer depends on this.
        RongCloudManager.getInstance().connectRongIM("token-" + account);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = new Intent(app, ConversationActivity.class).putExtra("targetId", targetId)
                .putExtra("orderCode", "MFT1003").putExtra("title", "咨询").putExtra("isChatAble", true);
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
