/*
 * Opens MainActivity with BackendServer running and checks the home fragment it attaches. Without
 * a saved user, it is the guest feed under USER_FRAGMENT_TAG. With a saved User whose role and
 * user type are defaultPageType, it is the lawyer dashboard under LAWYER_FRAGMENT_TAG. A further
 * test checks the announcement kept in PrefsStore. rows() counts the data behind a
 * BaseQuickAdapter rather than its views, so counts hold whether or not rows are laid out, and
 * waitUntil() pumps the main looper with short sleeps until a condition holds, then asserts it.
 */
package com.zalravan.mft.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalravan.mft.R;
import com.zalravan.mft.app.MainActivity;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.model.AppMsgInfo;
import com.zalravan.mft.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The Home tab as MainActivity opens it, fed by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragment2Test {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void aGuestSeesTheUserFeed() {
        Fragment home = open(HomeFragment2.USER_FRAGMENT_TAG);
        // Only the law-focus list is awaited, and the other counts are read once it holds three
        // items.
        waitUntil(() -> rows(home, R.id.recyler_law_focus) == 3);

        assertEquals(2, rows(home, R.id.recycler_lawyer));
        assertEquals(5, rows(home, R.id.lawask_recyler));
        assertEquals(1, rows(home, R.id.seclected_consult_recyler));
        ViewGroup banner = home.getView().findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof ConvenientBanner);
        // Counted through getItemCount rather than rows(), which would cast the adapter to
        // BaseQuickAdapter.
        assertEquals(8, ((RecyclerView) home.getView().findViewById(R.id.recyclerIcon)).getAdapter().getItemCount());
    }

    @Test
    public void aLawyerSeesTheDashboard() {
        User lawyer = new User();
        lawyer.setUserAccount("lilawyer");
        lawyer.setSid("sid-lilawyer");
        lawyer.setRoleId(AppConstants.defaultPageType);
        // Both role id and user type are set to defaultPageType before MainActivity opens, so the
        // dashboard tag is the one looked up.
        lawyer.setUserType(AppConstants.defaultPageType);
        PrefsStore.saveUser(lawyer);

        Fragment home = open(HomeFragment2.LAWYER_FRAGMENT_TAG);
        waitUntil(() -> rows(home, R.id.recycler_class) == 4);
        // The order-taking list is awaited on its own, since the class list being full says
        // nothing about it.
        waitUntil(() -> rows(home, R.id.recycler_order_taking) > 0);

        assertEquals(1, ((ViewGroup) home.getView().findViewById(R.id.btn_container)).getChildCount());
        assertEquals(5, rows(home, R.id.law_hot_recyler));
    }

    @Test
    public void theAnnouncementIsKeptUnreadForTheGuest() {
        open(HomeFragment2.USER_FRAGMENT_TAG);
        // getPushMsg stays null until the announcement has been stored. Once it is stored, it must
        // still have isRead false, because the guest never opened it.
        waitUntil(() -> PrefsStore.getPushMsg() != null);

        AppMsgInfo.DataBean message = PrefsStore.getPushMsg();
        assertEquals("m1", message.getMessageId());
        assertFalse(message.isRead());
    }

    /**
     * getData().size() counts items, not views, so the result does not depend on layout.
     */
    private static int rows(Fragment fragment, int listId) {
        RecyclerView list = fragment.getView().findViewById(listId);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private Fragment open(String tag) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
