/*
 * Builds FreeConsActivity with only a title extra and checks that the title bar shows it. It then
 * taps the ask button and checks that the next started intent targets LeavaMsgActivity; no backend
 * server is started for this test.
 */
package com.zalravan.mft.app.online.four;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.online.LeavaMsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 我要法律咨询 as the Home tab's first icon opens it. */
@RunWith(RobolectricTestRunner.class)
public class FreeConsActivityTest {

    @Test
    public void askingAQuestionOpensTheMessageForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeConsActivity.class)
                .putExtra("title", "我要法律咨询");
        FreeConsActivity activity = Robolectric.buildActivity(FreeConsActivity.class, intent).setup().get();
        // Runs the tasks posted during setup, so the title has been applied before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("我要法律咨询", ((TextView) activity.findViewById(R.id.tv_bar_title)).getText().toString());

        activity.findViewById(R.id.tv_ask).performClick();

        // Read without polling, so the click is expected to start the message form synchronously.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeavaMsgActivity.class.getName(), next.getComponent().getClassName());
    }
}
