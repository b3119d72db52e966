/*
 * Opens the user's dynamics screen and reads the first title in each of its two tabs. Collected
 * news comes from CollectionFragment, and liked news comes from UpvoteFragment after the ViewPager
 * moves to page 1. The helpers find a tab's RecyclerView among the attached fragments and wait
 * until it has a row.
 */
package com.zalravan.mft.app.mine.dynamic;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.MainLooper;
import com.zalravan.mft.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyDynamicActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** The first tab lists what the user collected, the second what the user liked. */
    @Test
    public void listsCollectedAndLikedNews() {
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setSid("sid-zhangsan");
        PrefsStore.saveUser(user);
        MyDynamicActivity activity = Robolectric.buildActivity(MyDynamicActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);

        assertEquals("社区普法讲座本周六举行", firstTitle(activity, CollectionFragment.class));
        // The second tab's list is read only after paging to it; firstTitle then waits for its
        // view and rows.
        pager.setCurrentItem(1);
        assertEquals("楼上漏水损坏装修如何索赔？", firstTitle(activity, UpvoteFragment.class));
    }

    private static String firstTitle(MyDynamicActivity activity, Class<?> tab) {
        // list() is re-run on each check because the fragment's view may not exist yet; the null
        // check comes first so getChildCount is never called on null.
        MainLooper.idleUntil(() -> list(activity, tab) != null && list(activity, tab).getChildCount() > 0);
        return ((TextView) list(activity, tab).getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
    }

    private static RecyclerView list(MyDynamicActivity activity, Class<?> tab) {
        // Returns the RecyclerView of the first fragment of the given class whose view exists, or
        // null when none has a view yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.recycler);
        }
        return null;
    }
}
