package com.zalravan.mft.app.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.mine.order.detail.ServerDetailBidActivity;
import com.zalravan.mft.app.mine.order.detail.ServerDetailServerActivity;
import com.zalravan.mft.model.OrderInfo;
import com.zalravan.mft.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.BackendServer;

/** Job 36: a lawyer's services in each state; refuse one, finish one with a proof. */
@RunWith(RobolectricTestRunner.class)
public class MyServerActivityTest {

    @Before
    public void setUp() throws Exception {
        // The backend is started before and stopped after every test, so each test runs against a
        // backend it started itself.
        BackendServer.start(0);
        User user = new User();
        user.setUserAccount("lilawyer");
        user.setSid("sid-lilawyer");
        user.setUserType(2);
        // Screens under test read the signed-in account and sid from PrefsStore, so the user must
        // be saved before any activity is built.
        PrefsStore.saveUser(user);
        // ClickUtils ignores a tap within a second (real time) of the last one, even another test's.
        Thread.sleep(1000);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void theAllTabListsTheLawyersOrdersAndBids() throws Exception {
        MyServerActivity activity = Robolectric.buildActivity(MyServerActivity.class).setup().get();
        // Tab 0 is the all tab; waitUntil polls because the rows arrive from the backend after
        // setup.
        RecyclerView list = MyOrderActivityTest.tabList(activity, 0);
        // Seven orders name 李明 as the lawyer, and he bid on two more.
        MyOrderActivityTest.waitUntil(() -> list.getAdapter().getItemCount() == 9);
    }

    @Test
    public void refusingAnOrderClosesIt() throws Exception {
        ServerDetailServerActivity activity = Robolectric.buildActivity(ServerDetailServerActivity.class, writing()).setup().get();
        View refuse = activity.findViewById(R.id.close_order);
        assertTrue(refuse.isShown());
        refuse.performClick();
        // In this dialog, negativeButton is the one that goes ahead with the refusal; the screen
        // finishes only after that, so the test polls rather than asserting at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        MyOrderActivityTest.waitUntil(activity::isFinishing);
    }

    @Test
    public void finishingAServiceTakesItsTimeThenAProof() throws Exception {
        Intent intent = writing();
        // Without the row's pay time, the test sees when the details have filled it in (no bid: the time paid).
        ((OrderInfo) intent.getSerializableExtra("info")).setPayTime("");
        ServerDetailServerActivity detail = Robolectric.buildActivity(ServerDetailServerActivity.class, intent).setup().get();
        TextView payTime = detail.findViewById(R.id.pay_order_time);
        // Wait for the details before tapping finish: the time picker opens at this pay time, and
        // the later date assertion depends on it.
        MyOrderActivityTest.waitUntil(() -> payTime.getText().length() > 0);
        View finish = detail.findViewById(R.id.okbtn);
        assertTrue(finish.isShown());
        finish.performClick();
        ServiceFinishActivity activity = Robolectric.buildActivity(ServiceFinishActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The first tap comes with no service time chosen, so the time check fires before the
        // proof check.
        activity.findViewById(R.id.button).performClick();
        // Idle so the toast posted by the click is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());

        // 服务时间 opens its picker at the pay time; confirming takes that time.
        activity.findViewById(R.id.server_time).performClick();
        ArrayList<View> confirm = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        // The first view with the confirm text is the picker's confirm button.
        confirm.get(0).performClick();
        // The picked time is the pay time the details filled in above, shown to the minute.
        assertEquals("2024-03-05 16:01", ((TextView) activity.findViewById(R.id.server_time)).getText().toString());
        Thread.sleep(1100);   // the button takes one tap a second
        activity.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With a time chosen, the next check is for the proof.
        assertEquals("请上传服务凭证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneTapOnMoreListsTheBidsOfAnEntrustment() throws Exception {
        // An index extra of 1 opens the second tab directly, without a tab tap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyServerActivity.class).putExtra("index", 1);
        MyServerActivity servers = Robolectric.buildActivity(MyServerActivity.class, intent).setup().get();
        RecyclerView list = MyOrderActivityTest.tabList(servers, 1);
        // The first row only gets a view holder once the list has loaded and laid out.
        MyOrderActivityTest.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();   // MFT1008, which 李明 bid on
        ServerDetailBidActivity detail = Robolectric.buildActivity(ServerDetailBidActivity.class,
                shadowOf(servers).getNextStartedActivity()).setup().get();
        Thread.sleep(1000);   // ClickUtils takes one tap a second
        detail.findViewById(R.id.more).performClick();
        // The more tap must start BidActivity with this order's number as "orderNo".
        Intent bids = shadowOf(detail).getNextStartedActivity();
        assertEquals(BidActivity.class.getName(), bids.getComponent().getClassName());
        assertEquals("MFT1008", bids.getStringExtra("orderNo"));
    }

    /** MFT1010, zhangsan's paid 文书代写 with 李明, as the 待服务 list hands it on. */
    private static Intent writing() {
        // Changes to the order info must be made before the activity is built from this intent.
        Intent intent = MyOrderActivityTest.detail(ServerDetailServerActivity.class, "MFT1010");
        ((OrderInfo) intent.getSerializableExtra("info")).setServiceId(3);
        return intent;
    }
}
