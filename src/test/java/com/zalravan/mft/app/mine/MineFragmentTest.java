package com.zalravan.mft.app.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.MainLooper;
import com.zalravan.mft.app.mine.lawyer.Lawyer1Activity;
import com.zalravan.mft.rongcloud.RongCloudManager;
import com.zalravan.mft.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        // The application starts the chat service once the privacy consent is given.
        RongCloudManager.init(RuntimeEnvironment.getApplication());
        // The chat stand-in keeps messages of earlier tests, and the fragment adds its chats to the consults.
        for (Conversation chat : RongIMClient.getInstance().getConversationList()) {
            RongIMClient.getInstance().clearMessages(chat.getConversationType(), chat.getTargetId(), null);
        }
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * commitNow makes the fragment's view exist when this returns.
     */
    private static View show() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment fragment = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aGuestIsAskedToLogIn() {
        View root = show();
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_login).getVisibility());
        // A guest sees "--" in place of a follow count.
        assertEquals("--", text(root, R.id.tv_attention));
    }

    /** A user sees the account, the numbers of follows and consults, and no income. */
    @Test
    public void aUserSeesTheirNumbers() {
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setSid("sid-zhangsan");
        user.setRoleId(1);
        PrefsStore.saveUser(user);
        View root = show();
        MainLooper.idleUntil(() -> text(root, R.id.tv_ask).equals("2"));
        assertEquals("zhangsan", text(root, R.id.tv_user_name));
        assertEquals("1", text(root, R.id.tv_attention));
        assertEquals("2", text(root, R.id.tv_ask));
        assertEquals(View.GONE, root.findViewById(R.id.ll_container_income).getVisibility());
    }

    /** A user who never applied to be a lawyer gets the certification form under 律师认证. */
    @Test
    public void aUserWhoNeverAppliedOpensTheCertificationForm() {
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setSid("sid-zhangsan");
        user.setRoleId(1);
        PrefsStore.saveUser(user);
        View root = show();
        // The account as the stand-in keeps it replaces the stored one.
        MainLooper.idleUntil(() -> "张三".equals(PrefsStore.getUser().getNickName()));
        RecyclerView list = root.findViewById(R.id.recycler_list);
        // For a user who never applied, the first row leads to the certification form.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Lawyer1Activity.class.getName(), next.getComponent().getClassName());
    }

    /** A lawyer sees the income block and the points, and replies instead of consults. */
    @Test
    public void aLawyerSeesIncomeAndPoints() {
        User lawyer = new User();
        lawyer.setUserAccount("lilawyer");
        lawyer.setSid("sid-lilawyer");
        // Role 2 gives the lawyer view, with income and points, in this test.
        lawyer.setRoleId(2);
        PrefsStore.saveUser(lawyer);
        View root = show();
        MainLooper.idleUntil(() -> text(root, R.id.tv_points).equals("5"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_container_income).getVisibility());
        assertEquals("我的回复", text(root, R.id.tv_ask_name));
        assertEquals("5", text(root, R.id.tv_points));
    }
}
