/*
 * Checks that the game screen builds the URL it loads from the link extra. It adds the saved
 * account as the id parameter and AppConstants.channelCode as platform. No backend is started,
 * because the shadow WebView only records the URL it is given.
 */
package com.zalravan.mft.app.home.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void loadsTheGameLinkForTheLoggedInAccount() {
        User user = new User();
        user.setUserAccount("zhangsan");
        // Only the account is set; it becomes the id query parameter of the loaded URL.
        PrefsStore.saveUser(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("link", "http://127.0.0.1/page/game1.html");
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.webView);
        // The expected URL is the link with "?id=" and the account, then "&platform=" and the
        // channel code, in that order.
        assertEquals("http://127.0.0.1/page/game1.html?id=zhangsan&platform=" + AppConstants.channelCode,
                shadowOf(webView).getLastLoadedUrl());
    }
}
