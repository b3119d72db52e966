/*
 * Calls MyNotificationReceiver's click handler directly with a push message whose extra is JSON or
 * null, then reads the activity intent it started from the application shadow. A nextAction of 2
 * must open a web page with the url and pushTitle from the JSON. A nextAction of 3 must open a
 * news item by id. No extra must fall back to the home screen in a new task.
 */
package com.zalravan.mft.rongcloud.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zalravan.mft.app.MainActivity;
import com.zalravan.mft.app.home.newshot.NewsHotDetailsActivity;
import com.zalravan.mft.base.BaseWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.push.PushType;
import io.rong.push.notification.PushNotificationMessage;

/** Job 12: tapping a push notice opens the screen its extra names. */
@RunWith(RobolectricTestRunner.class)
public class MyNotificationReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aNoticeWithAnAddressOpensThePage() {
        Intent next = tap("{\"nextAction\":2,\"url\":\"http://127.0.0.1/page/notice\",\"pushTitle\":\"公告\"}");

        assertEquals(BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page/notice", next.getStringExtra("url"));
        assertEquals("公告", next.getStringExtra("title"));
    }

    @Test
    public void aNewsNoticeOpensThatNewsItem() {
        Intent next = tap("{\"nextAction\":3,\"type\":2,\"id\":2,\"title\":\"新闻\"}");

        assertEquals(NewsHotDetailsActivity.class.getName(), next.getComponent().getClassName());
        // getLongExtra gives its default 0 when the extra is absent or was stored as an int, so
        // this also checks that the id was put as a long.
        assertEquals(2L, next.getLongExtra("id", 0));
    }

    @Test
    public void aNoticeWithoutExtraOpensHomeWhenNoScreenIsShown() {
        Intent next = tap(null);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A start from the application context, outside any activity, needs FLAG_ACTIVITY_NEW_TASK
        // on Android.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    private Intent tap(String extra) {
        new MyNotificationReceiver().onNotificationMessageClicked(app, PushType.RONG, new PushNotificationMessage("您有一条新消息", extra));
        // Gives null when the receiver started nothing, which makes the assertions fail with a
        // NullPointerException.
        return shadowOf(app).getNextStartedActivity();
    }
}
