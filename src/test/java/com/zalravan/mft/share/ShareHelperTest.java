/*
 * Tests ShareHelper inside a bare Activity in a run where no sharing app is installed. One test
 * opens the share menu, picks a platform row and checks that the window's alpha returns to full.
 * The other shares a page with an empty address and expects the failure toast.
 */
package com.zalravan.mft.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zalravan.mft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 47: share a page from a screen's share icon; here the platform apps are absent. */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    @Test
    public void pickingAPlatformSharesAndRestoresTheWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // The window is dimmed to 0.5 first, so a final alpha of 1.0 can only come from the share
        // flow restoring it, not from the default.
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);

        new ShareHelper(activity).showShareMenu(null, ShareHelper.TYPE_DEFAULT, "标题", "https://app.example/page");
        // The popup the share menu just showed; the platform click goes through its content view.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_share_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The share ends (here in "not installed") and the dimmed window is bright again.
        assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void aPageWithoutAnAddressCannotBeShared() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ShareHelper(activity).shareWeb(null, "标题", "", "");
        assertEquals(activity.getString(R.string.share_failure), ShadowToast.getTextOfLatestToast());
    }
}
