/*
 * Tests the lawyer's work time editor. It is opened with a WorkTimeInfo in the Intent, switched to
 * statutory working days through a popup and saved. The result is read back with
 * ApiRequests.getWorkTime. When opened with no info, saving asks for the days and times first.
 */
package com.zalravan.mft.app.mine.setting.worktime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.MainLooper;
import com.zalravan.mft.model.WorkTimeInfo;
import com.zalravan.mft.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WorkTimeActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        User lawyer = new User();
        lawyer.setUserAccount("lilawyer");
        lawyer.setSid("sid-lilawyer");
        lawyer.setRoleId(2);
        PrefsStore.saveUser(lawyer);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Choosing the statutory working days and saving stores them, so the next read returns them. */
    @Test
    public void savesTheStatutoryWorkingDays() {
        WorkTimeInfo current = new WorkTimeInfo();
        // The starting info is freestyle on days "6,7" from 10:00 to 16:00, which the screen shows
        // as 周六 周日.
        current.setWorkType("freestyle");
        current.setWorkDay("6,7");
        current.setWorkStartTime("10:00");
        current.setWorkEndTime("16:00");
        WorkTimeActivity activity = Robolectric.buildActivity(WorkTimeActivity.class,
                new Intent().putExtra("mWorkTimeInfo", current)).setup().get();
        assertEquals("周六 周日", ((TextView) activity.findViewById(R.id.tv_work_day)).getText().toString());

        activity.findViewById(R.id.ll_work_day).performClick();
        // The popup is opened through the main looper, so it is idled before Robolectric's latest
        // popup window is read.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.rb_legal_work_day).performClick();
        // Choosing rb_legal_work_day replaces the day text with 法定工作日 straight away.
        assertEquals("法定工作日", ((TextView) activity.findViewById(R.id.tv_work_day)).getText().toString());

        activity.findViewById(R.id.tv_bar_right).performClick();
        // Saving finishes the screen once the server accepts it, so the read-back runs only after
        // the change is stored.
        MainLooper.idleUntil(activity::isFinishing);

        AtomicReference<WorkTimeInfo> saved = new AtomicReference<>();
        ApiRequests.getWorkTime("lilawyer", "sid-lilawyer").subscribe(r -> saved.set(r.getData()));
        MainLooper.idleUntil(() -> saved.get() != null);
        // The choice is stored as workType "workday" with days "1,2,3,4,5", while the 10:00 start
        // time from the passed-in info is kept.
        assertEquals("workday", saved.get().getWorkType());
        assertEquals("1,2,3,4,5", saved.get().getWorkDay());
        assertEquals("10:00", saved.get().getWorkStartTime());
    }

    @Test
    public void asksForTheTimesBeforeSaving() {
        WorkTimeActivity activity = Robolectric.buildActivity(WorkTimeActivity.class).setup().get();
        activity.findViewById(R.id.tv_bar_right).performClick();
        // Opened without the Intent extra, nothing is chosen, so saving stops at this toast.
        assertEquals("请选择工作日和工作时间", ShadowToast.getTextOfLatestToast());
    }
}
