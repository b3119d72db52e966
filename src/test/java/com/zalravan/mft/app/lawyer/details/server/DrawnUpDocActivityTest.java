/*
 * Drives the service-order form in Robolectric against a local BackendServer, with a signed-in
 * user stored in PrefsStore first. setUp builds a per-use service form and waits until its fee
 * line is loaded from the server. Tests fill the demand, phone and area fields, idle the main
 * looper, then check the pay button, the toast or the PaymentActivity intent. A helper builds a
 * separate entrustment form that some tests use.
 */
package com.zalravan.mft.app.lawyer.details.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.MainLooper;
import com.zalravan.mft.app.pay.PaymentActivity;
import com.zalravan.mft.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Job 26: a user orders a lawyer's service (lawyer details → service item). */
@RunWith(RobolectricTestRunner.class)
public class DrawnUpDocActivityTest {

    private DrawnUpDocActivity activity;

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setSid("sid-zhangsan");
        // Saved before the activity is built, so the user is already stored when setup() runs
        // onCreate and onResume.
        PrefsStore.saveUser(user);
        // A type-1 service of 李明 as the details screen passes it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawnUpDocActivity.class)
                .putExtra("title", "电话咨询").putExtra("type", 1).putExtra("serveId", "1")
                .putExtra("lawyerAccount", "lilawyer").putExtra("lawyerName", "李明")
                .putExtra("serviceTitle", "律师电话解答").putExtra("strUnit", "次").putExtra("strPrice", 200d);
        activity = Robolectric.buildActivity(DrawnUpDocActivity.class, intent).setup().get();
        // The service's description comes from the stand-in.
        TextView fee = activity.findViewById(R.id.feiyong_txt);
        // Polls up to 250 times with a 20 ms sleep, about 5 seconds in all, idling the looper so
        // the server's answer reaches the main thread; it stops as soon as the fee text is
        // non-empty.
        for (int i = 0; i < 250 && fee.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The extras strPrice 200 and strUnit 次 are expected to show together as 200元/次.
        assertEquals("200元/次", fee.getText().toString());
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void aFilledFormCreatesTheOrderAndOpensPayment() throws Exception {
        fill("13800000001");
        TextView pay = activity.findViewById(R.id.paybtn);
        assertTrue(pay.isEnabled());
        pay.performClick();
        Intent next = null;
        // The same 5-second poll as setUp; if nothing is started, next stays null and the
        // assertion below throws.
        for (int i = 0; i < 250 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("我想咨询劳动合同问题", next.getStringExtra("xuqiu"));
    }

    @Test
    public void aWrongPhoneNumberIsRefused() {
        fill("12345");
        activity.findViewById(R.id.paybtn).performClick();

        // Checked straight after the click with no looper idling, so the phone is refused within
        // the click itself.
        assertEquals(activity.getString(R.string.Mobile_phone_format_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEntrustmentFormShowsTheServiceItself() {
        DrawnUpDocActivity entrust = entrustment();
        TextView fee = entrust.findViewById(R.id.feiyong_txt);
        // With unit 元 and a suggest_price of 500, the fee is expected as 500元, with no per-unit
        // suffix.
        MainLooper.idleUntil(() -> fee.getText().length() > 0);
        assertEquals("500元", fee.getText().toString());
    }

    @Test
    public void anEntrustmentWithoutAQuoteCannotBePaid() {
        // 委托律师 with demand, area and phone given, the phone last, and no quote.
        DrawnUpDocActivity entrust = entrustment();
        ((EditText) entrust.findViewById(R.id.xuqiu_edit)).setText("我想委托律师处理劳动仲裁");
        ((TextView) entrust.findViewById(R.id.address)).setText("北京市-北京市-海淀区");
        ((EditText) entrust.findViewById(R.id.phone)).setText("13800000001");
        // One idle flushes what the text changes posted, so the enabled state read next reflects
        // all three fields.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(entrust.findViewById(R.id.paybtn).isEnabled());
    }

    /** 律师 → 发布委托 → 委托律师 opens the form with no lawyer named. */
    private static DrawnUpDocActivity entrustment() {
        // Static and separate from setUp, so the entrustment form runs beside the type-1 form
        // already built; its price comes from suggest_price rather than strPrice.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawnUpDocActivity.class)
                .putExtra("title", "委托律师").putExtra("type", 2).putExtra("serveId", "4").putExtra("lawyerAccount", "")
                .putExtra("serviceTitle", "发布委托，律师竞标").putExtra("strUnit", "元").putExtra("suggest_price", "500");
        return Robolectric.buildActivity(DrawnUpDocActivity.class, intent).setup().get();
    }

    private void fill(String phone) {
        ((EditText) activity.findViewById(R.id.xuqiu_edit)).setText("我想咨询劳动合同问题");
        ((EditText) activity.findViewById(R.id.phone)).setText(phone);
        // Stands for the area picker's choice.
        ((TextView) activity.findViewById(R.id.address)).setText("北京市-北京市-海淀区");
        // Lets the form react to the new text before the caller reads or clicks the pay button.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
