/*
 * Checks ScanActivity's two outcomes at launch. With camera permission granted, a GLView is added
 * as the last child of the preview and the AR engine's failure text is toasted. When the
 * permission result is denied, the camera-deny string is toasted instead.
 */
package com.zalravan.mft.app.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.zalravan.mft.R;
import com.zalravan.mft.helloar.GLView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    /** The AR engine refuses its licence, so the camera view shows the engine's failure message. */
    @Test
    public void scanEndsOnTheEngineFailureMessage() {
        // Granted before the build so that the camera path runs during setup, where the GL view is
        // added.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        ViewGroup preview = activity.findViewById(R.id.preview);
        // The last child is checked because the GL view is appended after whatever the preview
        // layout already holds.
        assertEquals(GLView.class, preview.getChildAt(preview.getChildCount() - 1).getClass());
        assertEquals("Invalid key or package name", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedCameraShowsTheDenyMessage() {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Robolectric shows no system permission dialog, so the denial is delivered by calling the
        // result callback directly.
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.permission_camera_deny), ShadowToast.getTextOfLatestToast());
    }
}
