/*
 * Drives the app from launch to its main screen under Robolectric and records what each screen
 * shows. The loop opens each started activity and, on each screen, taps the consent button in a
 * dialog or goes through the guide pager. It then waits for the next started activity, and stops
 * on the first screen that has neither. idle advances the main looper in step with real time, so
 * timers and background replies from BackendServer can arrive. The end waits until the number of
 * shown images stops changing, then prints the texts and saves a PNG.
 */
package com.zalravan.mft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The start command (not a test; surefire runs it only when named): mvn -B -ntp test -Dtest=StartApp
 * Starts the backend stand-in, then runs the program as Android would: the Application, then the
 * manifest's LAUNCHER activity through its lifecycle, answering each screen as a person would
 * (accept the privacy consent, wait the 3 s, swipe through the guide and enter) until Main shows.
 * Prints the texts each screen shows and writes a screenshot of Main to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before the Application is built so that early network calls already have a
        // server.
        System.out.println("backend stand-in: " + BackendServer.start(0));
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // The manifest's LAUNCHER activity; null here would skip the loop, and activity would stay
        // null.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            activity = open(intent);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // getLatestDialog may return an older, closed dialog, so only a showing dialog that
            // holds the agree button counts as the consent prompt.
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_agree) != null) {
                print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
                print("dialog", dialog.getWindow().getDecorView());
                System.out.println("-> tap " + ((TextView) dialog.findViewById(R.id.tv_agree)).getText());
                dialog.findViewById(R.id.tv_agree).performClick();
            } else if (activity.findViewById(R.id.homepage_viewpager) != null) {
                print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
                ViewPager pages = activity.findViewById(R.id.homepage_viewpager);
                // Jumps straight to the last page, e.g. index 2 of three.
                pages.setCurrentItem(pages.getAdapter().getCount() - 1);
                // Only the pages the ViewPager keeps as children are searched, and the enter
                // button is tapped wherever it is visible.
                for (int i = 0; i < pages.getChildCount(); i++) {
                    TextView enter = pages.getChildAt(i).findViewById(R.id.homepage_try_btn);
                    if (enter.getVisibility() == View.VISIBLE) {
                        System.out.println("-> swipe to the last page, tap " + enter.getText());
                        enter.performClick();
                    }
                }
            } else {
                // A screen with neither consent nor guide is taken as the final one, and its
                // activity is kept for the screenshot.
                break;
            }
            Activity from = activity;
            // Waits up to 10 s, long enough for a 3 s splash timer, until the activity has started
            // another one; peek leaves the intent queued.
            idle(Duration.ofSeconds(10), () -> shadowOf(from).peekNextStartedActivity() != null);
            // Takes the queued intent; null ends the loop on the current activity.
            intent = shadowOf(from).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        // images[0] holds the last count and images[1] how many polls in a row it stayed the same;
        // an array lets the lambda change both, and -1 makes the first poll never count as steady.
        int[] images = {-1, 0};
        idle(Duration.ofSeconds(10), () -> {
            int set = countImages(root);
            images[1] = set == images[0] ? images[1] + 1 : 0;
            images[0] = set;
            // 25 equal polls of 40 ms each means about 1 s with no new image, capped by the 10 s
            // limit.
            return images[1] >= 25;
        });
        print(activity.getClass().getSimpleName(), root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw real pixels, so the PNG shows the laid-out screen.
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        BackendServer.stop();
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and makes the window visible, as a launch would.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // The condition is always false, so a full second always passes for the first screen's
        // work to settle.
        idle(Duration.ofSeconds(1), () -> false);
        return activity;
    }

    /** Runs the main looper, in step with the wall clock, until done or the time is up. */
    private static void idle(Duration most, BooleanSupplier done) {
        // With most = 10 s this runs at most 250 rounds, and it stops as soon as done returns
        // true.
        for (long waited = 0; waited < most.toMillis() && !done.getAsBoolean(); waited += 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            try {
                // The real sleep gives background threads, such as network replies, wall-clock
                // time to catch up with the looper's clock.
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Runs whatever is due at the current clock time before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int countImages(View view) {
        // Counts an ImageView only when it is on screen and has a drawable, so images still
        // loading do not count.
        int set = view instanceof ImageView && view.isShown() && ((ImageView) view).getDrawable() != null ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                set += countImages(((ViewGroup) view).getChildAt(i));
            }
        }
        return set;
    }

    private static void print(String screen, View root) {
        System.out.println("== " + screen + " ==");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden view hides its whole subtree, so the recursion stops here.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, so blank labels and empty fields are not printed.
        if (view instanceof TextView && !TextUtils.isEmpty(((TextView) view).getText())) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
