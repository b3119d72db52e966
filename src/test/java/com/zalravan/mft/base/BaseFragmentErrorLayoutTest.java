/*
 * Tests BaseFragment's shared error handling with a minimal subclass whose whole layout is the
 * error layout and whose initData only counts calls. showPage attaches that page to a plain
 * FragmentActivity synchronously. One test shows a timeout error, then checks that a tap hides the
 * layout and loads once more; the other shows the empty state and checks that no click listener is
 * attached.
 */
package com.zalravan.mft.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.zalravan.mft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.SocketTimeoutException;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentErrorLayoutTest {

    /** A page whose layout is the shared error layout; it counts its loads. */
    public static class PageFragment extends BaseFragment {
        /**
         * Counts initData calls, so a retry can be measured as exactly one more than the count
         * after showPage.
         */
        int loads;

        @Override
        protected int getLayoutId() {
            // Making the error layout the page's whole view puts err_layout in the page without
            // building a real screen.
            return R.layout.err_center_layout2;
        }

        @Override
        protected void initView(View view) {
        }

        @Override
        protected void initListener() {
        }

        @Override
        protected void initData() {
            loads++;
        }
    }

    private PageFragment showPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PageFragment page = new PageFragment();
        // commitNow runs the transaction at once, so getView is non-null by the time the page is
        // returned.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void aTimeoutShowsTheNetworkErrorAndATapLoadsAgain() {
        PageFragment page = showPage();
        // The count after setup is the baseline; the retry tap must add exactly one to it.
        int loads = page.loads;

        // A SocketTimeoutException is the case expected to map to the network message asserted
        // below.
        page.showError(new SocketTimeoutException());
        View errLayout = page.getView().findViewById(R.id.err_layout);
        assertEquals(View.VISIBLE, errLayout.getVisibility());
        assertEquals("网络异常哦，请再刷新看看", ((TextView) errLayout.findViewById(R.id.error_unknow)).getText().toString());

        errLayout.performClick();
        assertEquals(View.GONE, errLayout.getVisibility());
        assertEquals(loads + 1, page.loads);
    }

    @Test
    public void noDataShowsTheEmptyStateWithoutRetry() {
        PageFragment page = showPage();
        page.showNoData();
        View errLayout = page.getView().findViewById(R.id.err_layout);
        assertEquals(View.VISIBLE, errLayout.getVisibility());
        assertEquals("暂无数据", ((TextView) errLayout.findViewById(R.id.error_unknow)).getText().toString());
        // With no click listener, a tap on the empty state cannot reload the page, unlike the
        // error case above.
        assertFalse(errLayout.hasOnClickListeners());
    }
}
