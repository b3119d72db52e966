/*
 * Drives AroundSthDetailsActivity for news item 11 against BackendServer, once as a logged-in user
 * and once as a guest. open() passes the id and userAccount extras. waitFor() pumps the main
 * looper until the like counter shows a given value, and detail() asks the server directly to
 * confirm what it stored. The logged-in test saves a User through PrefsStore before opening, so
 * the like click goes out under that account. With an empty account, the click starts
 * LoginActivity instead.
 */
package com.zalravan.mft.app.discovery2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.Login.LoginActivity;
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

/** A piece of neighbourhood news as AroundSthAdapter opens it (extras id and userAccount). */
@RunWith(RobolectricTestRunner.class)
public class AroundSthDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void aUserLikesTheNews() throws Exception {
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setSid("sid-zhangsan");
        PrefsStore.saveUser(user);
        AroundSthDetailsActivity activity = open("zhangsan");
        TextView likeNum = activity.findViewById(R.id.tv_like_num);
        // 3 is the starting count, and waiting for it ensures the detail has loaded before the
        // like button is tapped.
        waitFor(likeNum, "3");

        activity.findViewById(R.id.imgbtn_like).performClick();
        // The counter moving from 3 to 4 shows the like was applied on screen.
        waitFor(likeNum, "4");

        // Reading the detail back with the same account checks that the like was stored by the
        // server, not only shown.
        assertTrue(detail("zhangsan").contains("\"likeStatus\":1"));
    }

    @Test
    public void aGuestIsSentToLogInToLike() throws Exception {
        // An empty account string opens the screen as a guest; no User is saved in this test.
        AroundSthDetailsActivity activity = open("");
        waitFor(activity.findViewById(R.id.tv_like_num), "3");

        activity.findViewById(R.id.imgbtn_like).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private static AroundSthDetailsActivity open(String account) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AroundSthDetailsActivity.class)
                .putExtra("id", 11L).putExtra("userAccount", account);
        return Robolectric.buildActivity(AroundSthDetailsActivity.class, intent).setup().get();
    }

    /**
     * POSTs to the news detail endpoint with the query in the URL and returns the whole body; the
     * \\A delimiter makes Scanner read to the end as one token. The base comes from the
     * mft.api.base system property, so that property must be set when this runs.
     */
    private static String detail(String account) throws Exception {
        URL url = new URL(System.getProperty("mft.api.base")
                + "/fzss/service/newsService/newsAroundDetail.do?id=11&userAccount=" + account + "&channelCode=mft");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }

    /**
     * Polls up to 250 times with 20 ms sleeps (about 5 s), idling the main looper each time. It
     * then asserts, so a timeout fails with the expected and actual text.
     */
    private static void waitFor(android.view.View view, String text) throws InterruptedException {
        for (int i = 0; i < 250 && !text.equals(((TextView) view).getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(text, ((TextView) view).getText().toString());
    }
}
