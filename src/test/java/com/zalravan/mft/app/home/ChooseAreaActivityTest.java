/*
 * Walks ChooseAreaActivity's three linked lists against BackendServer and checks what the confirm
 * button writes to PrefsStore. setUp waits for the first list to reach three rows. tapRow() idles
 * the main looper around each click so the next list's data can arrive, and waitForRows() waits
 * for a list to reach a given size. Choosing index 0 of the first list stores the national code
 * without touching the deeper lists.
 */
package com.zalravan.mft.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.zalravan.mft.R;
import com.zalravan.mft.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ChooseAreaActivityTest {

    private ChooseAreaActivity activity;

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        activity = Robolectric.buildActivity(ChooseAreaActivity.class).setup().get();
        // The area tree comes from the stand-in: index 0 of each level is the added "all" entry.
        waitForRows(R.id.recycler1, 3);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void choosingACountyStoresItsCodeAndName() {
        // Each tap fills the next list, which must be waited for before any of its rows can be
        // tapped.
        tapRow(R.id.recycler1, 1);   // 北京市
        waitForRows(R.id.recycler2, 2);
        tapRow(R.id.recycler2, 1);   // 北京市
        waitForRows(R.id.recycler3, 3);
        tapRow(R.id.recycler3, 2);   // 海淀区
        activity.findViewById(R.id.confirm).performClick();

        // Stored values are the chosen entry's code and name, plus location, which joins the three
        // chosen names with single spaces.
        assertEquals("110108", PrefsStore.getStringValue("AdCode"));
        assertEquals("海淀区", PrefsStore.getStringValue("District"));
        assertEquals("北京市 北京市 海淀区", PrefsStore.getStringValue("location"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theWholeNationEntryStoresTheNationalCode() {
        // Index 0 is confirmed straight away, so location holds just that one name.
        tapRow(R.id.recycler1, 0);   // 全国
        activity.findViewById(R.id.confirm).performClick();

        assertEquals("000000", PrefsStore.getStringValue("AdCode"));
        assertEquals("全国", PrefsStore.getStringValue("location"));
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    /**
     * Idling first lets the list lay out its rows, since findViewHolderForAdapterPosition returns
     * null for a row that has no view yet. Idling after runs whatever the click posted.
     */
    private void tapRow(int listId, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list(listId).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the list has at least rows items but then asserts exactly rows, so a list that
     * grows past the count also fails.
     */
    private void waitForRows(int listId, int rows) {
        for (int i = 0; i < 250 && list(listId).getAdapter().getItemCount() < rows; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rows, list(listId).getAdapter().getItemCount());
    }
}
