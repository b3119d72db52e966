/*
 * Checks that a lawyer can bid on an entrustment. A lawyer user is stored, the detail screen is
 * opened with one order's extras, and the bid button is driven through its confirm dialog. waitFor
 * polls the button text while idling the main looper. bidStatus then asks the local BackendServer
 * directly whether the bid was recorded.
 */
package com.zalravan.mft.app.lawyer.entrustment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EntrustmentDetailActivityTest {

    private EntrustmentDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        User lawyer = new User();
        lawyer.setUserAccount("lilawyer");
        lawyer.setSid("sid-lilawyer");
        lawyer.setRoleId(AppConstants.defaultPageType);
        PrefsStore.saveUser(lawyer);
        // The extras UserEntrustAdapter passes for an entrustment row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntrustmentDetailActivity.class)
                .putExtra("orderNo", "MFT1001").putExtra("area", "北京市海淀区").putExtra("fee", 500d)
                .putExtra("unit", "元").putExtra("requeirement", "房屋买卖合同纠纷，需要律师代理诉讼。")
                .putExtra("serviceName", "委托律师").putExtra("nickName", "张三").putExtra("phone", "13800000001")
                .putExtra("date", "2024-03-02");
        activity = Robolectric.buildActivity(EntrustmentDetailActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void aLawyerBidsOnTheEntrustment() throws Exception {
        TextView bid = activity.findViewById(R.id.paybtn);
        waitFor(bid, "立即竞标");
        bid.performClick();
        // One idle shows the confirm dialog so ShadowDialog can return it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The bid runs behind the dialog's left button, which DialogHelper labels 确定 here.
        confirm.findViewById(R.id.negativeButton).performClick();
        // After the bid the button must read 已竞标 and be disabled, and the server must report 300
        // for this order and account.
        waitFor(bid, "已竞标");

        assertFalse(bid.isEnabled());
        assertEquals(300, bidStatus("MFT1001", "lilawyer"));
    }

    /** The code doInspCompete answers: 200 = may bid, 300 = has bid. */
    private static int bidStatus(String orderNo, String account) throws Exception {
        // Order and account travel in the query string of a POST with no body; the base address is
        // read from the mft.api.base system property.
        URL url = new URL(System.getProperty("mft.api.base") + "/fzss/service/orderService!doInspCompete.do?orderNo="
                + orderNo + "&userAccount=" + account + "&channelCode=mft");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body; an empty body makes next() throw.
            String body = scanner.useDelimiter("\\A").next();
            // Greedy matching keeps the digits after the last "code": key, so {"code":300} gives
            // 300; a body with no code is left whole and parseInt throws.
            return Integer.parseInt(body.replaceAll("(?s).*\"code\"\\s*:\\s*(\\d+).*", "$1"));
        }
    }

    private static void waitFor(TextView view, String text) throws InterruptedException {
        // contentEquals compares against the CharSequence from getText directly; after 250 rounds
        // of 20 ms, about 5 seconds, the assertion reports the text actually shown.
        for (int i = 0; i < 250 && !text.contentEquals(view.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(text, view.getText().toString());
    }
}
