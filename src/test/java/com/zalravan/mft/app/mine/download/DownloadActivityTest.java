/*
 * Drives the downloads screen for a stored user: one test checks the first document's name,
 * selects everything, confirms deletion, then polls the server's download list until it comes back
 * empty; the other checks that deleting with nothing selected only shows a toast. setUp builds the
 * activity and waits for the first row, so both tests start with a filled list.
 */
package com.zalravan.mft.app.mine.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.MainLooper;
import com.zalravan.mft.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    private DownloadActivity activity;
    private RecyclerView recycler;

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setSid("sid-zhangsan");
        PrefsStore.saveUser(user);
        activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        recycler = activity.findViewById(R.id.recycler_download);
        // Both tests click on a list that must already have rows; without this wait the clicks
        // could run against an empty list.
        MainLooper.idleUntil(() -> recycler.getChildCount() > 0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Lists the downloaded documents; selecting all and confirming deletes them on the server. */
    @Test
    public void listsAndDeletesDownloads() {
        assertEquals("离婚协议书（范本）", ((TextView) recycler.getChildAt(0).findViewById(R.id.item_file_name)).getText().toString());

        activity.findViewById(R.id.tv_bar_right).performClick();
        activity.findViewById(R.id.bottomView_all).performClick();
        activity.findViewById(R.id.bottomView_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog's negativeButton is the one pressed to confirm the deletion here.
        confirm.findViewById(R.id.negativeButton).performClick();
        AtomicReference<List<DownloadResult.DownloadItem>> left = new AtomicReference<>();
        // The list is refetched up to 50 times, and the loop stops as soon as a response holds an
        // empty list: for example, if the first two responses still hold items, it stops after the
        // third.
        for (int i = 0; i < 50 && (left.get() == null || !left.get().isEmpty()); i++) {
            // Cleared each round so the wait below ends on this round's response, not the previous
            // one.
            left.set(null);
            ApiRequests.getDownloadList(2, 1).subscribe(r -> left.set(r.getData()));
            MainLooper.idleUntil(() -> left.get() != null);
        }
        assertTrue(left.get().isEmpty());
    }

    @Test
    public void deleteNeedsASelection() {
        activity.findViewById(R.id.tv_bar_right).performClick();
        activity.findViewById(R.id.bottomView_delete).performClick();
        // Asserted straight after the click with no idling, so the missing selection is caught
        // before any request.
        assertEquals("请选择需要删除的文档", ShadowToast.getTextOfLatestToast());
    }
}
