/*
 * Runs AdActivity for the ad with id 3 against BackendServer. It checks that the list holds one
 * entry and that clicking that entry starts AdWebViewActivity with adId 4. Each test starts the
 * server on port 0 first and stops it afterwards.
 */
package com.zalravan.mft.app.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.login.MainLooper;
import com.zalravan.mft.app.tbs.AdWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** An ad with next-level ads lists them; a link ad among them opens in the ad web page. */
    @Test
    public void listsTheNextLevelAdsAndOpensOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class);
        intent.putExtra("advertName", "法律服务专区");
        intent.putExtra("advertId", 3L);
        AdActivity activity = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // The list fills only after the server answers, so the main looper is idled until a child
        // view exists; the click below needs that child.
        MainLooper.idleUntil(() -> recycler.getChildCount() > 0);

        assertEquals(1, recycler.getAdapter().getItemCount());
        recycler.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdWebViewActivity.class.getName(), next.getComponent().getClassName());
        // 4 is the id carried by the listed ad, not the parent ad 3 passed in.
        assertEquals(4L, next.getLongExtra("adId", 0));
    }
}
