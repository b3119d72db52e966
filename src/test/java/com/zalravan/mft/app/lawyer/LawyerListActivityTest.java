/*
 * Tests the lawyer list screen and the lawyer tab, using a backend started and a list screen built
 * before each test. setUp waits until the two recommended lawyers are listed, so every test starts
 * from that state. The tests cover searching by name, an empty search, the no-data message,
 * tapping a row, filtering by rating, and the entrustment list shown to a saved lawyer. All of
 * them use waitUntil, which fails the test if its condition is never met, and pressEnter, which
 * sends the search key.
 */
package com.zalravan.mft.app.lawyer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.MainActivity;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.lawyer.details.LawyerDetailsActivity;
import com.zalravan.mft.app.lawyer.entrustment.EntrustmentDetailActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Job 25: a guest finds a lawyer (Lawyer tab → 找律师). */
@RunWith(RobolectricTestRunner.class)
public class LawyerListActivityTest {

    /**
     * The list screen built in setUp for a guest, since no user is saved at that point.
     */
    private LawyerListActivity activity;
    /**
     * The screen's RecyclerView; setUp has already seen it hold two rows.
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        activity = Robolectric.buildActivity(LawyerListActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler);
        // The find-lawyer list asks for the recommended lawyers: 李明 and 王芳 in the seed.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** The Lawyer tab's loading cover goes once its lawyers are listed. */
    @Test
    public void theLawyerTabUncoversItsList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A null lookup means the loading image has been removed from the view tree, not just
        // hidden.
        waitUntil(() -> main.findViewById(R.id.loading_dialog_img) == null);
        main.findViewById(R.id.rb_lawyer).performClick();
        // After the tab click the fragment is added in a later looper pass, so the test waits for
        // its tag before reading its view.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(LawyerFragment.USER_TAG) != null);
        RecyclerView lawyers = main.getSupportFragmentManager().findFragmentByTag(LawyerFragment.USER_TAG)
                .getView().findViewById(R.id.recycler);
        // The header and the buttons come before the lawyers.
        waitUntil(() -> lawyers.getAdapter().getItemCount() > 2);

        // Checked once the lawyers are listed, so the cover stays gone after the list fills.
        assertEquals(null, main.findViewById(R.id.loading_dialog_img));
    }

    @Test
    public void searchingByNameListsTheMatchingLawyer() {
        EditText search = activity.findViewById(R.id.et_search);
        // A single character of the name is enough to match one of the two lawyers.
        search.setText("王");
        pressEnter(search);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name);
        assertEquals("王芳", name.getText().toString());
    }

    /** With nothing to tell, no message stands above the list. */
    @Test
    public void noMessageStandsAboveTheList() {
        assertEquals(View.GONE, activity.findViewById(R.id.nodata).getVisibility());
    }

    @Test
    public void anEmptySearchOnlyShowsAHint() {
        EditText search = activity.findViewById(R.id.et_search);
        // Whitespace only counts as empty, so the hint toast is shown.
        search.setText("  ");
        pressEnter(search);

        assertEquals(activity.getString(R.string.hint_search_key), ShadowToast.getTextOfLatestToast());
        // The two rows from setUp stay, showing that no new search replaced the list.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingALawyerOpensTheirDetails() {
        // Row 0 is the first lawyer in adapter order, whose account is expected as the userAccount
        // extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LawyerDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("lilawyer", next.getStringExtra("userAccount"));
    }

    /** A lawyer's 找委托 lists the entrustments; a tap opens the one to bid on. */
    @Test
    public void aLawyerTapsAnEntrustment() {
        User lawyer = new User();
        lawyer.setUserAccount("lilawyer");
        lawyer.setSid("sid-lilawyer");
        // Setting roleId to AppConstants.defaultPageType makes the same screen list entrustments,
        // three in the seed, instead of lawyers.
        lawyer.setRoleId(AppConstants.defaultPageType);
        PrefsStore.saveUser(lawyer);
        LawyerListActivity entrusts = Robolectric.buildActivity(LawyerListActivity.class).setup().get();
        RecyclerView rows = entrusts.findViewById(R.id.recycler);
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = shadowOf(entrusts).getNextStartedActivity();
        assertEquals(EntrustmentDetailActivity.class.getName(), next.getComponent().getClassName());
        // orderNo carries the entrustment number of the first row.
        assertEquals("MFT1001", next.getStringExtra("orderNo"));
    }

    @Test
    public void aChosenRatingListsOnlyTheLawyersOfIt() {
        // The third tab opens the rating choice list; position 3 is the entry noted at the click.
        activity.findViewById(R.id.tab_rb_3).performClick();
        ListView ratings = activity.findViewById(R.id.choice_item);
        ratings.performItemClick(null, 3, 3);   // 三星
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name);
        assertEquals("王芳", name.getText().toString());
    }

    private void pressEnter(EditText view) {
        // A tap on the box gives it the focus the key handler reads (Robolectric's
        // Activity.getCurrentFocus reports only what the shadow is told).
        view.setFocusableInTouchMode(true);
        // Focus is requested as if by touch, and the shadow is then told directly which view holds
        // it.
        view.requestFocusFromTouch();
        shadowOf(activity).setCurrentFocus(view);
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 250 times, 20 ms apart, draining the main looper each time, then drains once
     * more and asserts the condition is true, so a state never reached fails the test.
     * InterruptedException becomes an AssertionError so callers need no throws clause, and the
     * package-private static method is open to other tests in the package.
     */
    static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, condition.getAsBoolean());
    }
}
