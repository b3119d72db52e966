/*
 * Opens ClassificationActivity with BackendServer running and checks the category list and the
 * group list that follows the selected category. The test waits first for the group list's
 * adapter, and then a click on category 1 must replace the group list's contents.
 */
package com.zalravan.mft.app.home.classification;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.ClassInfo;
import com.zalravan.mft.app.login.MainLooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The category screen (Home → 更多): the categories, and the groups of the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class ClassificationActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listsTheGroupsOfTheChosenCategory() {
        ClassificationActivity activity = Robolectric.buildActivity(ClassificationActivity.class).setup().get();
        ListView categories = activity.findViewById(R.id.listView);
        ListView groups = activity.findViewById(R.id.subListView);
        // The group adapter is set only once data arrives, so its presence means the first
        // category's groups are on screen.
        MainLooper.idleUntil(() -> groups.getAdapter() != null);
        assertEquals(4, categories.getAdapter().getCount());
        // 婚姻家庭, the first category, has 离婚纠纷 and 子女抚养.
        assertEquals(2, groups.getAdapter().getCount());

        // performItemClick with a null view fires the list's item click for position 1 with id 1,
        // the second category.
        categories.performItemClick(null, 1, 1);
        // Waiting for exactly one group tells the replaced list apart from the previous two-item
        // one.
        MainLooper.idleUntil(() -> groups.getAdapter().getCount() == 1);
        assertEquals("劳动合同", ((ClassInfo) groups.getAdapter().getItem(0)).getClassName());
    }
}
