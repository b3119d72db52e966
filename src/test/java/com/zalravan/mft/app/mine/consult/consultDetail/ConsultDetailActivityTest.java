/*
 * Follows a consult's detail screen into a lawyer's reply thread and back to the count the detail
 * shows. The detail is built with the extras a consult row would pass. Its list shows the
 * answering lawyer at position 1, and tapping that row starts UserReplyListActivity, which is
 * built here from the intent the detail recorded. Sending a follow-up in the thread grows its list
 * from one item to two. A second detail built from the same intent then shows the new count in the
 * zhuiwen view as 2追问.
 */
package com.zalravan.mft.app.mine.consult.consultDetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.MainLooper;
import com.zalravan.mft.app.mine.consult.consults.UserReplyListActivity;
import com.zalravan.mft.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** A user follows up a lawyer's reply to a consult (我的咨询 → a consult → a reply). */
@RunWith(RobolectricTestRunner.class)
public class ConsultDetailActivityTest {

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

    @Test
    public void aFollowUpJoinsTheLawyersThreadAndCountsThere() {
        // The extras the consult row passes for consult 601, answered by 李明.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultDetailActivity.class).putExtra("masterId", 601L)
                .putExtra("content", "公司拖欠工资三个月怎么办？").putExtra("type", "劳动纠纷").putExtra("userAccount", "zhangsan");
        ConsultDetailActivity detail = Robolectric.buildActivity(ConsultDetailActivity.class, intent).setup().get();
        RecyclerView replies = detail.findViewById(R.id.recycler);
        // The adapter can be set after the activity starts, so both the adapter and the bound row
        // at position 1 are polled for.
        MainLooper.idleUntil(() -> replies.getAdapter() != null && replies.findViewHolderForAdapterPosition(1) != null);
        assertEquals("李明", ((TextView) replies.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name)).getText().toString());
        replies.findViewHolderForAdapterPosition(1).itemView.performClick();

        UserReplyListActivity thread = Robolectric.buildActivity(UserReplyListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView answers = thread.findViewById(R.id.recycler);
        // Waiting for the first load's single item keeps the later wait for 2 from racing that
        // load.
        MainLooper.idleUntil(() -> answers.getAdapter().getItemCount() == 1);
        ((EditText) thread.findViewById(R.id.et_content_consult)).setText("仲裁需要准备哪些证据？");
        // The follow-up is typed into the thread and sent with the submit button.
        thread.findViewById(R.id.btn_submit_advice).performClick();
        MainLooper.idleUntil(() -> answers.getAdapter().getItemCount() == 2);
        assertEquals(2, answers.getAdapter().getItemCount());

        // A new detail screen loads again from the server, so the count shows that the follow-up
        // was stored there and not just shown in the thread.
        ConsultDetailActivity again = Robolectric.buildActivity(ConsultDetailActivity.class, intent).setup().get();
        RecyclerView counted = again.findViewById(R.id.recycler);
        MainLooper.idleUntil(() -> counted.findViewHolderForAdapterPosition(1) != null);
        assertEquals("2追问", ((TextView) counted.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.zhuiwen)).getText().toString());
    }
}
