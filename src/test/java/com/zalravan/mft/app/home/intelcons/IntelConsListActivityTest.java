/*
 * Covers the smart-service list screen and the second-level question list, both filled from the
 * backend started before each test. The first test lays the RecyclerView out by hand and flattens
 * its text views into one string. It checks each service group's header and its question classes
 * in order, then taps a class and reads the title passed to the started activity. The second test
 * taps an entry that has no page and expects only a toast.
 */
package com.zalravan.mft.app.home.intelcons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalravan.mft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class IntelConsListActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * Polls up to 250 times, 20 ms apart, draining the main looper each round; if done never
     * becomes true it returns quietly, leaving the failure to the caller's assertions.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first walk: each TextView adds its text and "|", each ViewGroup adds its children's
     * results in child order, and any other view adds nothing. For a row holding TextViews "A", ""
     * and "B" the result is "A||B|", which is why an empty text shows as a double bar in the
     * assertions below.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void listsTheServiceGroupsWithTheirQuestionClasses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntelConsListActivity.class).putExtra("title", "智能服务");
        IntelConsListActivity activity = Robolectric.buildActivity(IntelConsListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.listview);
        idleUntil(() -> list.getAdapter() != null);
        // The list is measured and laid out at 480×4000 px by hand so the RecyclerView creates and
        // binds its rows; without this it may have no children and texts would return an empty
        // string.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        String shown = texts(list);
        // The assertion message is the flattened text, so a failure shows what the list actually
        // held.
        assertTrue(shown, shown.contains("智能问答|查看更多|婚姻问答|劳动问答|"));
        assertTrue(shown, shown.contains("智能工具|查看更多|诉讼费计算||工伤赔偿计算|"));

        // 劳动问答 has a page of its own, opened under the class's name.
        list.getChildAt(0).findViewById(R.id.item2).performClick();
        assertEquals("劳动问答", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void anEntryWithoutAPageIsNotOpened() throws Exception {
        // classCode "000" selects the list whose first entry has no page of its own.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QASecondListActivity.class)
                .putExtra("classCode", "000").putExtra("title", "法律问答");
        QASecondListActivity activity = Robolectric.buildActivity(QASecondListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // A null view, position 0 and id 0 are enough for the list's item-click listener to see
        // the first entry.
        list.performItemClick(null, 0, 0);
        assertEquals("该咨询正在建设中！", ShadowToast.getTextOfLatestToast());
        // A null next-started intent means no activity was started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
