/*
 * Tests the search screen against a backend started before each test, with the activity built
 * after the server is up. A keyword search waits for the result count line and checks that the
 * keyword was stored first in the search history. An empty keyword must raise the hint toast and
 * leave the history empty.
 */
package com.zalravan.mft.app.home.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalravan.mft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SearshActivityTest {

    private SearshActivity activity;

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        // Built after the server starts, so requests sent during setup reach it.
        activity = Robolectric.buildActivity(SearshActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void searchingShowsTheCountAndKeepsTheKeywordInHistory() throws Exception {
        search("离婚");
        TextView num = activity.findViewById(R.id.num);
        for (int i = 0; i < 250 && num.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // The count of 3 comes from the backend's data for this keyword.
        assertEquals("共找到3条结果", num.getText().toString());
        assertEquals("离婚", new SearchHistoryDao(activity).queryHistory().get(0).content);
    }

    @Test
    public void anEmptyKeywordOnlyAsksForOne() {
        search("");

        assertEquals(activity.getString(R.string.hint_search), ShadowToast.getTextOfLatestToast());
        // Zero history entries show that the empty keyword was not saved.
        assertEquals(0, new SearchHistoryDao(activity).queryHistory().size());
    }

    /**
     * Sets the text, marks the box as the shadow activity's current focus because the enter-key
     * handling reads it, and sends a single ENTER key-down. It drains the main looper only once,
     * so results from the server are awaited by the caller.
     */
    private void search(String keyword) {
        EditText box = activity.findViewById(R.id.searsh_edittext);
        box.setText(keyword);
        shadowOf(activity).setCurrentFocus(box);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
