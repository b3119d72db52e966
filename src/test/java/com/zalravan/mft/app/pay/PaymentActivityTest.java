/*
 * Exercises PaymentActivity's pay button on each payment path against a local backend, with a user
 * saved in PrefsStore before every test. Each test opens the screen through open, which passes the
 * extras the order screens send. It then reads the outcome through nextStarted, which polls
 * because the results arrive asynchronously. The result extra of the started PayResultActivity
 * separates the outcomes: 0 for a zero-price type-1 order, 1 for the same order with type 0, and 2
 * when Alipay or the WeChat polling ends unpaid. weixinAnswers delivers a WeChat pay response
 * through the SDK's message channel into WXPayEntryActivity, which triggers PaymentActivity's
 * backend polling.
 */
package com.zalravan.mft.app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.rongcloud.UserWaitActivity;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

/** Job 27: pay for an order (zero price through the stand-in; Alipay and WeChat end unpaid here). */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setSid("sid-zhangsan");
        // Saved before each screen is built, so every request in the test runs as this account
        // with its sid.
        PrefsStore.saveUser(user);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void aZeroPriceOrderIsPaidAndShowsSuccess() throws Exception {
        // WeChat is the default method (see weixinPayNeedsTheWeixinApp), yet a price of "0" still
        // reaches PayResultActivity with result 0, so no payment app is involved.
        PaymentActivity activity = open("MFT1009", "0");
        activity.findViewById(R.id.paybtn).performClick();

        Intent result = nextStarted(activity);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(0, result.getIntExtra("result", -1));
    }

    /** A paid consult of a user who has set no picture goes on to wait for the lawyer. */
    @Test
    public void aPaidConsultOfAUserWithoutPictureWaitsForTheLawyer() throws Exception {
        // Differs from the test above only in type 0, and that alone turns the result into 1.
        PaymentActivity activity = open("MFT1009", "0", 0);
        activity.findViewById(R.id.paybtn).performClick();

        Intent result = nextStarted(activity);
        assertEquals(1, result.getIntExtra("result", -1));
        // Replays the result intent into PayResultActivity; with result 1 that screen itself
        // starts UserWaitActivity, which is read after the looper is idled.
        PayResultActivity screen = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UserWaitActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alipayWithoutAWalletEndsUnpaid() throws Exception {
        PaymentActivity activity = open("MFT1000", "200");
        // Tapping the Alipay row first moves the choice away from the default WeChat method.
        activity.findViewById(R.id.alipay_ll).performClick();
        activity.findViewById(R.id.paybtn).performClick();

        Intent result = nextStarted(activity);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // Result 2 is the unpaid outcome, reached because no Alipay wallet is present in the test
        // environment.
        assertEquals(2, result.getIntExtra("result", -1));
    }

    @Test
    public void weixinPayNeedsTheWeixinApp() throws Exception {
        PaymentActivity activity = open("MFT1000", "200");
        activity.findViewById(R.id.paybtn).performClick();
        // With a non-zero price and the default method, the WeChat app is required; the test
        // environment lacks it, so only this toast appears and no screen starts.
        String expected = activity.getString(R.string.uninstalled_weixin);
        // Polled like nextStarted, in 250 rounds of idle plus a 20 ms sleep, because the toast
        // follows asynchronous work.
        for (int i = 0; i < 250 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weixinPayAnswersCancelledOrElseAskTheBackend() throws Exception {
        PaymentActivity activity = open("MFT1000", "200");
        // After a cancel answer, no loading dialog view is found and no activity has been started.
        weixinAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertNull(activity.findViewById(R.id.loading_dialog_img));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Any other answer has the backend asked until it tells paid or the tries run out.
        weixinAnswers(BaseResp.ErrCode.ERR_OK);
        Intent result = null;
        for (int i = 0; i < 250 && result == null; i++) {
            // idleFor advances the looper clock by one poll interval per round, so each delayed
            // backend query comes due in turn, while the real sleep lets its reply land.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(activity.pollIntervalMs));
            result = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // Result 2 means the tries ran out without the backend reporting this order as paid.
        assertEquals(2, result.getIntExtra("result", -1));
    }

    /** WeChat sends its pay answer to the app's WXPayEntryActivity, as the SDK's channel does. */
    private static void weixinAnswers(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle answer = new Bundle();
        // Writes the response fields into the bundle in the form the SDK reads back on the
        // receiving side.
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = answer;
        // Robolectric records the started intent instead of launching anything, so the next line
        // builds WXPayEntryActivity from that recorded intent to let it handle the answer.
        MMessageActV2.send(app, args);
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen as the order screens do, for a type-1 service of 李明. */
    private static PaymentActivity open(String orderCode, String price) {
        // Type 1 is the default; the three-argument overload covers the type-0 path.
        return open(orderCode, price, 1);
    }

    /** Type 0 is what the order screens pass for services 1 and 2. */
    private static PaymentActivity open(String orderCode, String price, int type) {
        // The price travels as the strPrice string extra, and the lawyer icon is passed empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("orderCode", orderCode).putExtra("title", "电话咨询").putExtra("type", type)
                .putExtra("serveId", "1").putExtra("lawyerAccount", "lilawyer").putExtra("lawyerName", "李明")
                .putExtra("lawyerIcon", "").putExtra("strPrice", price);
        return Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
    }

    /**
     * Returns null if nothing starts within about 5 seconds (250 rounds of 20 ms), so the caller's
     * assertion fails on the null.
     */
    private static Intent nextStarted(PaymentActivity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(20);
        }
        return next;
    }
}
