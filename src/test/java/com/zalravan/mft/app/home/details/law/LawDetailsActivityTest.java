/*
 * Opens the law detail screen for relationId 201 with an empty CommitNode. It waits until the text
 * loaded from the backend lands in contentParts, and checks that the first part holds the expected
 * article. Then it opens the title-bar menu and taps its speak entry, checking that reading aloud
 * starts and the speak button becomes visible.
 */
package com.zalravan.mft.app.home.details.law;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.zalravan.mft.R;
import com.zalravan.mft.model.CommitNode;

import org.junit.After;
import com.zalravan.mft.common.MyApplication;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LawDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        // The server is started before initAll, so any request initAll sends reaches it.
        BackendServer.start(0);
        // MainActivity starts the app's services before any content screen opens.
        MyApplication.getInstance().initAll();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void showsTheLawAndReadsItAloud() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LawDetailsActivity.class)
                .putExtra("title", "中华人民共和国民法典（婚姻家庭编）").putExtra("relationId", 201)
                .putExtra("node", new CommitNode());
        LawDetailsActivity activity = Robolectric.buildActivity(LawDetailsActivity.class, intent).setup().get();
        // Polls up to 250 times, 20 ms apart, draining the main looper each time, until
        // contentParts is no longer null.
        for (int i = 0; i < 250 && activity.contentParts == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(activity.contentParts[0].contains("第一千零七十六条"));

        activity.findViewById(R.id.iv_bar_right).performClick();
        // The menu is taken as the latest popup window the shadow application saw, so the bar
        // click must come right before this lookup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_menu_speak).performClick();
        // isSpeaking is read straight from the activity; the click on the speak entry is expected
        // to set it.
        assertTrue(activity.isSpeaking);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.speakbtn).getVisibility());
    }
}
