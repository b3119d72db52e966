/*
 * Exercises QuestionDetailActivity for content 101 against BackendServer: its seven tabs, related
 * documents, lectures and cartoons, reading aloud, and saving a note. setUp starts the server,
 * calls initAll on the application, opens the activity and waits until titleList is filled, so
 * each test begins with the answer loaded. tapFirstRow() reports a Wi-Fi connection, switches the
 * ViewPager to a tab and clicks the first row of its list once it is laid out. menuItem() opens
 * the top-right popup menu and returns one of its items. Tests read activity fields such as
 * viewPager, shareUrl and isSpeakingMode directly.
 */
package com.zalravan.mft.app.home.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.details.cartoon.CartoonDetailActivity;
import com.zalravan.mft.app.home.details.document.DocunmentDetailActivity;
import com.zalravan.mft.app.home.details.video.LandVideoActivity;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.widget.video.DetailsVideoCustomize;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.junit.After;
import com.zalravan.mft.common.MyApplication;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class QuestionDetailActivityTest {

    private QuestionDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        // MainActivity starts the app's services before any content screen opens.
        MyApplication.getInstance().initAll();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class)
                .putExtra("title", "协议离婚需要哪些材料？").putExtra("contentId", "101");
        activity = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        // Tests start once titleList is non-empty. A timeout here does not fail by itself, because
        // waitFor never asserts.
        waitFor(() -> activity.titleList != null && !activity.titleList.isEmpty());
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * Returns as soon as the condition holds, or after 250 rounds of idling and 20 ms sleeps,
     * without asserting; callers check the outcome themselves.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private View menuItem(int id) {
        // Each call clicks the right bar icon again, then takes the most recent popup from the
        // application shadow and looks up the item in its content view.
        activity.findViewById(R.id.iv_bar_right).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return menu.getContentView().findViewById(id);
    }

    @Test
    public void showsTheAnswerInSevenTabsAndOpensARelatedDocument() throws Exception {
        assertEquals(7, activity.viewPager.getAdapter().getCount());
        // Only the suffix is checked, because the share URL starts with the server's base, whose
        // port is chosen when the server starts.
        assertTrue(activity.shareUrl.endsWith("/page/share101.html"));

        // The list on tab 3 exists only once that page's view is created, hence the null check in
        // the wait.
        activity.viewPager.setCurrentItem(3);
        waitFor(() -> activity.findViewById(R.id.recycler_document) != null
                && ((RecyclerView) activity.findViewById(R.id.recycler_document)).getAdapter().getItemCount() > 0);
        RecyclerView documents = activity.findViewById(R.id.recycler_document);
        assertEquals(1, documents.getAdapter().getItemCount());
        // Exact 480 by 800 specs give the list a fixed size, so its first row is created and can
        // be clicked.
        documents.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        documents.layout(0, 0, 480, 800);
        // Not downloaded yet (AppConstants keeps the first test's storage path, so another test's
        // download can linger there): the click opens the document's detail page.
        new File(AppConstants.documentDirPath, "离婚协议书（范本）.html").delete();
        documents.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DocunmentDetailActivity.class.getName(), next.getComponent().getClassName());
        // relationId is read as an int extra, so 0 would mean it was missing.
        assertEquals(401, next.getIntExtra("relationId", 0));
    }

    /** Online, opens the tab at index tab and taps the first row of its list. */
    private void tapFirstRow(int tab, int listId) throws InterruptedException {
        // Sets a connected Wi-Fi network on the shadow ConnectivityManager before the tab switch,
        // so any connectivity check made by the click sees a network.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.viewPager.setCurrentItem(tab);
        waitFor(() -> activity.findViewById(listId) != null
                && ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount() > 0);
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
    }

    @Test
    public void watchesALectureAndLeavesIt() throws Exception {
        // Tab 6 holds the lecture list, and the intent its first row starts is turned into a live
        // LandVideoActivity with setup().
        tapFirstRow(6, R.id.recycler_lecture);
        ActivityController<LandVideoActivity> video = Robolectric.buildActivity(LandVideoActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        DetailsVideoCustomize player = video.get().findViewById(R.id.mVideo);
        // Playback starts asynchronously, so the test waits until the player reports
        // CURRENT_STATE_PLAYING.
        waitFor(() -> player.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING);

        // Back leaves the video: the player is released as the screen goes.
        player.getBackButton().performClick();
        // After the back click, the controller is driven through pause, stop and destroy, and the
        // player must end in CURRENT_STATE_NORMAL.
        video.pause().stop().destroy();
        assertEquals(GSYVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
    }

    @Test
    public void opensARelatedCartoonAndTapsItToHideTheDescription() throws Exception {
        // Tab 4 holds the cartoon list. The started intent is awaited before CartoonDetailActivity
        // is built from it.
        tapFirstRow(4, R.id.recycler_cartoon);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        CartoonDetailActivity cartoon = Robolectric.buildActivity(CartoonDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        // A tap on the picture hides the description bar.
        cartoon.findViewById(R.id.viewpager_cartoon).performClick();
        // The bar is expected to be INVISIBLE, not GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, cartoon.findViewById(R.id.ll_cartoon_description).getVisibility());
    }

    @Test
    public void readsTheAnswerAloudUntilTheEnd() throws Exception {
        // Speaking mode turns on at once, and speakbtn becomes visible.
        menuItem(R.id.tv_menu_speak).performClick();
        assertTrue(activity.isSpeakingMode);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.speakbtn).getVisibility());

        // Advancing the main looper's clock by two minutes lets the reading run to its end without
        // real waiting. Afterwards the button must be GONE and speaking mode off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(View.GONE, activity.findViewById(R.id.speakbtn).getVisibility());
        assertTrue(!activity.isSpeakingMode);
    }

    @Test
    public void savesANoteOnTheContent() throws Exception {
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setSid("sid-zhangsan");
        // The note is saved under this account, which is the one the lookup below queries.
        PrefsStore.saveUser(user);

        menuItem(R.id.tv_menu_note).performClick();
        // After the menu item's click, the latest popup is the note popup rather than the menu.
        PopupWindow note = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) note.getContentView().findViewById(R.id.et_note)).setText("离婚协议要写明财产分割");
        note.getContentView().findViewById(R.id.tv_note_save).performClick();
        // Waits for the note popup to close before querying the server.
        waitFor(() -> !note.isShowing());

        // Fetches the notes for this account and content straight from the server, reading the
        // whole body as one token. The assert passes the body as its message, so a failure shows
        // what came back.
        String notes = new Scanner(new URL(System.getProperty("mft.api.base")
                + "/notesService/doGetFNotesList?userAccount=zhangsan&contentId=101").openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(notes, notes.contains("离婚协议要写明财产分割"));
    }
}
