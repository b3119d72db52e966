/*
 * Checks the screen a new user sees after registering by SMS, where a region and an industry are
 * picked before the login completes. setUp sends a code, adds the user with BackendServer.SMS_CODE
 * and stores it in PrefsStore, all before the activity is built. choose plays each chooser the
 * screen starts for a result: it builds that activity from the captured intent, taps rows level by
 * level and hands the result back through receiveResult. The main test then reads the user back
 * from the server to see what was saved.
 */
package com.zalravan.mft.app.login.Register;

import static com.zalravan.mft.app.login.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiClient;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.mine.account.IndustryActivity;
import com.zalravan.mft.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UserInfoAdditionalActivityTest {

    private UserInfoAdditionalActivity activity;

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        // A user just registered by SMS code: logged in, without a region yet.
        ApiClient.getInstance().service.sendMsg("0", "13900000011", "", 2, "test").blockingFirst();
        User user = ApiClient.getInstance().service.addUser("zhaoliu", "abc123", "13900000011", BackendServer.SMS_CODE,
                "", 0, "", "", "test").blockingFirst().getData();
        PrefsStore.saveUser(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoAdditionalActivity.class)
                .putExtra("userName", "zhaoliu").putExtra("isLoginPageJump", true);
        activity = Robolectric.buildActivity(UserInfoAdditionalActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Opens the screen this one started for a result, taps its rows in turn, and hands its result back. */
    private void choose(Class<? extends Activity> screen, int... rows) {
        // This takes the next pending for-result request, so each choose call must follow one tap
        // that starts a chooser of the expected class.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        Activity chooser = Robolectric.buildActivity(screen, started.intent).setup().get();
        RecyclerView list = chooser.findViewById(R.id.recycler);
        // A one-element array so the anonymous observer can change it. It counts onChanged calls,
        // which the wait below takes as a sign that a new level has loaded.
        int[] loads = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        // -1 means no tap yet: the first row only waits for a non-empty list. After each tap this
        // holds the count at that moment. Example: a tap at count 1 makes the next row wait for
        // count 2, so the old level's row at the same position is never tapped.
        int loadsAtTap = -1;
        for (int row : rows) {
            // Each tap loads the next level; wait for that list before tapping in it.
            int before = loadsAtTap;
            idleUntil(() -> (before < 0 ? list.getAdapter().getItemCount() > 0 : loads[0] > before)
                    && list.findViewHolderForAdapterPosition(row) != null);
            loadsAtTap = loads[0];
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
        }
        idleUntil(chooser::isFinishing);
        // Without this the screen under test never sees the choice; it gets the chooser's result
        // code and intent as if the system had returned them.
        shadowOf(activity).receiveResult(started.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void theChosenRegionAndIndustryAreSavedAndTheLoginCompletes() {
        activity.findViewById(R.id.ll_container_address).performClick();
        // One row index per level, five levels down; the trailing comment names the rows these
        // reach.
        choose(UserAreaActivity.class, 0, 0, 1, 0, 0);   // 北京市 北京市 海淀区 中关村街道 中关村社区
        activity.findViewById(R.id.ll_container_industry).performClick();
        choose(IndustryActivity.class, 1);               // 教育 (中小学教育)
        // The address view joins the five chosen names with hyphens.
        assertEquals("北京市-北京市-海淀区-中关村街道-中关村社区", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());

        // The right bar button submits; the screen finishing is the sign that the login completed.
        activity.findViewById(R.id.iv_bar_right).performClick();
        idleUntil(activity::isFinishing);

        User saved = ApiClient.getInstance().service.fetchUserDetail("zhaoliu", "abc123", "test").blockingFirst().getData();
        assertEquals("110108001001", saved.getRegionCode());
        assertEquals("2_21", saved.getIndustryId());
        // 账号管理 shows the industry as the chooser named it.
        assertEquals("教育     中小学教育", saved.getIndustryName());
        // The completed login is announced by a broadcast with action mainrefresh.
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "mainrefresh".equals(intent.getAction())));
    }

    @Test
    public void aRegionMustBeChosen() {
        activity.findViewById(R.id.iv_bar_right).performClick();

        // With no region chosen, submitting only shows this toast and the screen stays open.
        assertEquals(activity.getString(R.string.please_choose_area), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
