/*
 * Robolectric tests of the order list and order detail screens against a backend server started
 * fresh for each test, for a user saved in setUp. Tabs are reached through the ViewPager's adapter
 * with tabList, and every asynchronous load is awaited with waitUntil, which idles the main looper
 * between short sleeps and then asserts. Detail screens are built either from the intent a tapped
 * row started or from detail(), which builds an order row from JSON. Several tests change orders
 * on the server and reopen the list to check the effect; aCancelledUnpaidOrderCanBeDeleted runs
 * the cancellation test first, so the two stay coupled.
 */
package com.zalravan.mft.app.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.mine.order.adapter.OrderAllAdapter;
import com.zalravan.mft.app.mine.order.detail.OrderDetailBidActivity;
import com.zalravan.mft.app.mine.order.detail.OrderDetailCloseActivity;
import com.zalravan.mft.app.mine.order.detail.OrderDetailEvalActivity;
import com.zalravan.mft.app.mine.order.detail.OrderDetailFinishActivity;
import com.zalravan.mft.app.mine.order.detail.OrderDetailPayActivity;
import com.zalravan.mft.app.mine.order.detail.OrderDetailServerActivity;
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

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Job 35: a user's orders in each state, and what can be done with them. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setSid("sid-zhangsan");
        user.setUserType(1);
        // The screens read this saved account when they load orders.
        PrefsStore.saveUser(user);
        // ClickUtils ignores a tap within a second of the last one, also one made by the test before.
        Thread.sleep(1000);
    }

    @After
    public void tearDown() {
        // Stopping the server drops the changes a test made to its orders.
        BackendServer.stop();
    }

    @Test
    public void theAllTabListsEveryOrderOfTheUser() throws Exception {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // Tab 0 is the one listing all orders.
        RecyclerView list = tabList(activity, 0);
        // The seed holds ten orders of zhangsan, one or more in each state.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void mineOpensTheTappedStatesTabWhoseRowsOfferPayment() throws Exception {
        // The "index" extra picks the tab the screen opens on, here 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("index", 1);
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView list = tabList(activity, 1);
        waitUntil(() -> list.getChildCount() > 0);
        // The button on the first row of that tab reads as the pay-now label.
        assertEquals(activity.getString(R.string.pay_now), ((TextView) list.getChildAt(0).findViewById(R.id.btn)).getText().toString());
    }

    @Test
    public void anUnpaidOrderOfALawyersServiceNamesTheLawyer() throws Exception {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView list = tabList(orders, 0);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Robolectric records the started intent without launching it, so the detail screen is
        // built from getNextStartedActivity.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();   // MFT1000, 李明's 电话咨询, unpaid
        OrderDetailPayActivity detail = Robolectric.buildActivity(OrderDetailPayActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lawyer_details).getVisibility());
        assertEquals("李明", ((TextView) detail.findViewById(R.id.lawyer_name)).getText().toString());
    }

    @Test
    public void cancellingAnUnpaidOrderClosesIt() throws Exception {
        // Built from detail() rather than from a tapped row.
        OrderDetailPayActivity activity = Robolectric.buildActivity(OrderDetailPayActivity.class, detail(OrderDetailPayActivity.class, "MFT1000")).setup().get();
        activity.findViewById(R.id.close_order).performClick();
        // The dialog's left button is the one labelled "确定".
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        // The cancel request runs asynchronously; finishing shows it returned.
        waitUntil(activity::isFinishing);
    }

    @Test
    public void aCancelledUnpaidOrderCanBeDeleted() throws Exception {
        // Closes the order on this test's own server first.
        cancellingAnUnpaidOrderClosesIt();   // MFT1000
        // Never paid, the closed order offers deletion rather than a refund.
        OrderDetailCloseActivity activity = Robolectric.buildActivity(OrderDetailCloseActivity.class, detail(OrderDetailCloseActivity.class, "MFT1000")).setup().get();
        TextView delete = activity.findViewById(R.id.close_order);
        waitUntil(delete::isShown);
        assertEquals("删除订单", delete.getText().toString());
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        waitUntil(activity::isFinishing);

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        OrderAllAdapter all = (OrderAllAdapter) tabList(orders, 0).getAdapter();
        // After deletion the all tab drops from ten rows to nine.
        waitUntil(() -> all.getItemCount() == 9);
        // None of the remaining rows is the deleted order.
        for (int i = 0; i < all.getItemCount(); i++) assertNotEquals("MFT1000", all.getItem(i).getOrderNo());
    }

    @Test
    public void aPaidOrderAwaitingServiceCanBeRefunded() throws Exception {
        OrderDetailServerActivity activity = Robolectric.buildActivity(OrderDetailServerActivity.class, detail(OrderDetailServerActivity.class, "MFT1003")).setup().get();
        View refund = activity.findViewById(R.id.paybtn);
        // Waits until the order has loaded and shows the refund button.
        waitUntil(refund::isShown);
        refund.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        waitUntil(activity::isFinishing);

        // 已关闭 lists it first, before MFT1005, its refund under review.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("index", 6);
        // Index 6 opens the closed tab.
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        RecyclerView list = tabList(orders, 6);
        // Both the refunded order and the one already under review must be listed and the first
        // row laid out.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        TextView state = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.state);
        assertEquals(activity.getString(R.string.order_refund_check), state.getText().toString());
    }

    @Test
    public void pickingABidGivesTheOrderToThatLawyer() throws Exception {
        OrderDetailBidActivity activity = Robolectric.buildActivity(OrderDetailBidActivity.class, detail(OrderDetailBidActivity.class, "MFT1001")).setup().get();
        ListView bids = activity.findViewById(R.id.biddinglist);
        // Two lawyers bid on this entrustment in the seed.
        waitUntil(() -> bids.getAdapter() != null && bids.getAdapter().getCount() == 2);
        // Choosing the first row selects that lawyer's bid before confirming.
        bids.performItemClick(bids.getChildAt(0), 0, 0);
        activity.findViewById(R.id.okbtn).performClick();
        waitUntil(activity::isFinishing);

        // In service now, the entrustment's details show its bidding with the picked lawyer (王芳, the first bid).
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView list = tabList(orders, 0);
        // Row 1 is the entrustment that was just given to a lawyer.
        waitUntil(() -> list.getAdapter().getItemCount() == 10 && list.findViewHolderForAdapterPosition(1) != null);
        Thread.sleep(1000);   // ClickUtils takes one tap a second
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        OrderDetailServerActivity detail = Robolectric.buildActivity(OrderDetailServerActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        ListView bidding = detail.findViewById(R.id.biddinglist);
        // Only the picked bid is listed once the order is in service.
        waitUntil(() -> bidding.getAdapter().getCount() == 1);
        // getView builds the row straight from the adapter instead of reading a laid-out child.
        assertEquals("王芳", ((TextView) bidding.getAdapter().getView(0, null, bidding).findViewById(R.id.lawyer_name)).getText().toString());
    }

    /** MFT1006 cost 300 and was paid 270 with a coupon of 30. */
    @Test
    public void aFinishedOrderShowsThePricePaidAfterItsCoupon() throws Exception {
        OrderDetailFinishActivity activity = Robolectric.buildActivity(OrderDetailFinishActivity.class, detail(OrderDetailFinishActivity.class, "MFT1006")).setup().get();
        // The coupon field fills only after the order loads, so the wait is on it; then the paid
        // price shows 300 minus 30, with two decimals.
        waitUntil(() -> "¥30".equals(((TextView) activity.findViewById(R.id.price_youhui)).getText().toString()));
        assertEquals("¥270.00", ((TextView) activity.findViewById(R.id.price_real)).getText().toString());
    }

    @Test
    public void aBidMustBeChosenFirst() {
        OrderDetailBidActivity activity = Robolectric.buildActivity(OrderDetailBidActivity.class, detail(OrderDetailBidActivity.class, "MFT1001")).setup().get();
        // No bid was chosen, so confirming only shows a toast, at once.
        activity.findViewById(R.id.okbtn).performClick();
        assertEquals(activity.getString(R.string.please_choose_lawyer), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEvaluationNeedsAComment() {
        OrderDetailEvalActivity activity = Robolectric.buildActivity(OrderDetailEvalActivity.class, detail(OrderDetailEvalActivity.class, "MFT1004")).setup().get();
        activity.findViewById(R.id.comment_btn).performClick();
        // Idling lets the comment dialog open before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.button)).performClick();
        // Submitting with no comment text shows this toast.
        assertEquals(activity.getString(R.string.please_enter_comments), ShadowToast.getTextOfLatestToast());
    }

    /** The order row as the list hands it to a detail screen. */
    static Intent detail(Class<?> screen, String orderNo) {
        // orderNo is spliced into the JSON unescaped, so it must hold no quotes; the other fields
        // are the same for every screen.
        OrderInfo info = new Gson().fromJson("{\"orderNo\":\"" + orderNo + "\",\"orderType\":1,\"realType\":1,\"lawyer\":\"lilawyer\","
                + "\"nickName\":\"张三\",\"serviceName\":\"电话咨询\",\"payTime\":\"2024-03-04 14:02:00\",\"price\":200}", OrderInfo.class);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("info", info);
    }

    /** The list on an order screen's tab. */
    static RecyclerView tabList(Activity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // Reaches the tab's fragment through the adapter and takes its recycler view; the
        // fragment's view must already exist.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.recycler);
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of idling plus 20 ms of sleep, about five seconds, before the final
        // check decides.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails the test if the condition never held within those rounds.
        assertTrue(done.getAsBoolean());
    }
}
