/*
 * Drives the region chooser down three levels by tapping rows by name, then checks the result the
 * screen finishes with. Each tap loads the next level into the same recycler. The loop therefore
 * waits until the named row is in the adapter's current data and also has a bound view holder
 * before clicking it. The result nests one region code per getLevelN call, starting from the
 * province.
 */
package com.zalravan.mft.app.login.Register;

import static com.zalravan.mft.app.login.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.adapter.UserAreaAdapter;
import com.zalravan.mft.model.RegionMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UserAreaActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void aRegionWithoutSubRegionsEndsTheChoiceAtItsLevel() {
        UserAreaActivity activity = Robolectric.buildActivity(UserAreaActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        for (String name : new String[]{"广东省", "广州市", "天河区"}) {
            // Both checks matter: a name can be in the data before the list has laid its row out,
            // and a click needs the bound view.
            idleUntil(() -> row(list, name) >= 0 && list.findViewHolderForAdapterPosition(row(list, name)) != null);
            list.findViewHolderForAdapterPosition(row(list, name)).itemView.performClick();
        }
        idleUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        RegionMode mode = (RegionMode) shadowOf(activity).getResultIntent().getSerializableExtra("regionMode");
        assertEquals("440000", mode.getRegionCode());
        assertEquals("440100", mode.getLevel2().getRegionCode());
        assertEquals("440106", mode.getLevel2().getLevel3().getRegionCode());
        // The level below the last choice carries an empty code, because the district had no
        // sub-regions to choose from.
        assertEquals("", mode.getLevel2().getLevel3().getLevel4().getRegionCode());
    }

    /** The row showing the region of that name in the level now listed, or -1. */
    private static int row(RecyclerView list, String name) {
        UserAreaAdapter adapter = (UserAreaAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (name.equals(adapter.getData().get(i).getRegionName())) return i;
        }
        return -1;
    }
}
