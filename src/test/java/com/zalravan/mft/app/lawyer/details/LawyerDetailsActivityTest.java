/*
 * Opens a lawyer's details as a saved user against a backend started before each test. The follow
 * test waits for the lawyer's firm to load and reads the follow status straight from the backend,
 * before and after clicking the bar's right icon. The two service tests wait for the service list,
 * build a row through the adapter, click it, and check the order form's title and type extras.
 * attentionStatus is the helper that asks the server for the follow status between this user and
 * one lawyer.
 */
package com.zalravan.mft.app.lawyer.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.lawyer.details.server.DrawnUpDocActivity;
import com.zalravan.mft.app.login.MainLooper;
import com.zalravan.mft.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import backend.BackendServer;

/** Job 25: a user opens a lawyer's details and follows the lawyer. */
@RunWith(RobolectricTestRunner.class)
public class LawyerDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setSid("sid-zhangsan");
        // The saved account is the follower that attentionStatus queries for.
        PrefsStore.saveUser(user);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void followingALawyerIsStored() throws Exception {
        // The extras a lawyer row passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LawyerDetailsActivity.class)
                .putExtra("userAccount", "wanglawyer").putExtra("lawyerName", "王芳").putExtra("imageUrl", "");
        LawyerDetailsActivity activity = Robolectric.buildActivity(LawyerDetailsActivity.class, intent).setup().get();
        TextView firm = activity.findViewById(R.id.lvsuo);
        // Waits until the firm field holds the seeded firm name, which shows the lawyer's details
        // have loaded.
        for (int i = 0; i < 250 && !firm.getText().toString().contains("广州天河律师事务所"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Status 0 before the click means the user does not yet follow the lawyer.
        assertEquals(0, attentionStatus());

        activity.findViewById(R.id.iv_bar_right).performClick();
        // Polls the server, not the UI, until the status leaves 0, since the follow request
        // finishes asynchronously.
        for (int i = 0; i < 250 && attentionStatus() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, attentionStatus());
    }

    @Test
    public void aServiceShowsItsTypeAndOpensItsOrderForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LawyerDetailsActivity.class)
                .putExtra("userAccount", "wanglawyer").putExtra("lawyerName", "王芳").putExtra("imageUrl", "");
        LawyerDetailsActivity activity = Robolectric.buildActivity(LawyerDetailsActivity.class, intent).setup().get();
        ListView services = activity.findViewById(R.id.server_listview);
        MainLooper.idleUntil(() -> services.getAdapter() != null);
        // The row is built straight from the adapter, so the test does not depend on the ListView
        // having laid out children; the same view is then passed to performItemClick.
        View row = services.getAdapter().getView(0, null, services);
        assertEquals("电话咨询", ((TextView) row.findViewById(R.id.name)).getText().toString());

        services.performItemClick(row, 0, 0);
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawnUpDocActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("电话咨询", form.getStringExtra("title"));
    }

    @Test
    public void aServiceOtherThanTheInstantConsultsOpensItsOrderForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LawyerDetailsActivity.class)
                .putExtra("userAccount", "lilawyer").putExtra("lawyerName", "李明").putExtra("imageUrl", "");
        LawyerDetailsActivity activity = Robolectric.buildActivity(LawyerDetailsActivity.class, intent).setup().get();
        ListView services = activity.findViewById(R.id.server_listview);
        // The other lawyer's list must hold both services before row 1 is built.
        MainLooper.idleUntil(() -> services.getAdapter() != null && services.getAdapter().getCount() == 2);
        View row = services.getAdapter().getView(1, null, services);   // 文书代写, not lit
        services.performItemClick(row, 1, 1);

        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals("文书代写", form.getStringExtra("title"));
        // getIntExtra falls back to -1, so a missing type extra would fail this check.
        assertEquals(1, form.getIntExtra("type", -1));
    }

    /**
     * Sends a POST with the two accounts in the query string and reads the whole body, which the
     * \A delimiter returns in one next() call. The regex keeps only the digits after the
     * "attentionStatus" key: a body of {"attentionStatus":1} becomes "1" and returns 1. If the key
     * is absent the body stays unchanged and parseInt throws NumberFormatException.
     */
    private static int attentionStatus() throws Exception {
        URL url = new URL(System.getProperty("mft.api.base")
                + "/fzss/service/attentionService/doGetAttentionStatus.do?userAccount=zhangsan&lawyerAccount=wanglawyer");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        // The try-with-resources closes the scanner and the stream once the body is read.
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            String body = scanner.useDelimiter("\\A").next();
            return Integer.parseInt(body.replaceAll("(?s).*\"attentionStatus\"\\s*:\\s*(\\d+).*", "$1"));
        }
    }
}
